/*
 * Process-wide singleton that routes FileDownloader message snapshots to one listener. Snapshots
 * marked IFlowDirectly go to the listener straight away on the caller's thread. All others pass
 * through a MessageHandler built for that listener.
 */
package unnamed;

import com.liulishuo.filedownloader.message.IFlowDirectly;
import com.liulishuo.filedownloader.message.MessageSnapshot;

public class MessageDispatcher {

    private volatile Listener listener;

    private volatile MessageHandler queue;

    public static MessageDispatcher getInstance() {
        return InstanceHolder.getInstance();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
        if (this.listener == null) {
            // With no listener the queue is dropped, so later queued snapshots are discarded.
            this.queue = null;
        } else {
            this.queue = new MessageHandler(5, listener);
        }
    }

    public void dispatch(MessageSnapshot messageSnapshot) {
        if (messageSnapshot instanceof IFlowDirectly) {
            if (this.listener != null) {
                this.listener.onMessage(messageSnapshot);
            }

            return;
        }

        if (this.queue != null) {
            this.queue.handle(messageSnapshot);
        }
    }

    private static final class InstanceHolder {
        /**
         * Created when the holder class is first loaded, which the JVM does only once.
         */
        private final static MessageDispatcher INSTANCE = new MessageDispatcher();

        public static MessageDispatcher getInstance() {
            return INSTANCE;
        }
    }

    public interface Listener {
        void onMessage(MessageSnapshot message);
    }
}
