package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;

/**
 * A reference queue for {@link Action} references: once a referent is collected, a daemon thread clears its
 * reference and runs it.
 */
public class FinalizableQueue {

    final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<Object>();

    private Thread finalizer;

    /** Starts the thread that runs the enqueued references, once. */
    synchronized void startFinalizer() {
        if (finalizer != null) {
            return;
        }
        finalizer = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    Reference<?> reference;
                    try {
                        reference = referenceQueue.remove();
                    } catch (InterruptedException e) {
                        return;
                    }
                    reference.clear();
                    if (reference instanceof Action) {
                        try {
                            ((Action) reference).run();
                        } catch (Throwable ignored) {
                            // one failing clean-up must not stop the others
                        }
                    }
                }
            }
        }, "FinalizableQueue");
        finalizer.setDaemon(true);
        finalizer.start();
    }
}
