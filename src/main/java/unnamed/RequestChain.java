/*
 * Singly linked chain of permission BaseTasks: append links each new task after the current tail
 * through its next field, and requestFirst starts the head, so at least one append must come
 * first.
 */
package unnamed;

import com.permissionx.guolindev.request.BaseTask;

public class RequestChain {
    private BaseTask mHead;
    private BaseTask mTail;

    public void append(BaseTask request) {
        if (mHead == null) {
            mHead = request;
        }
        if (mTail != null) {
            mTail.next = request;
        }
        mTail = request;
    }

    public void requestFirst() {
        mHead.request();
    }

}
