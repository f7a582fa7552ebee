package unnamed;

public class RequestChain {
    private PermissionRequest2 mHead;
    private PermissionRequest2 mTail;

    public void append(PermissionRequest2 request) {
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
