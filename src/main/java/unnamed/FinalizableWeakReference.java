/*
 * Weak reference enqueued on the given queue's reference queue once its referent is collected;
 * each construction also calls the queue's startFinalizer.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;

import java.lang.ref.WeakReference;

@GwtIncompatible
public abstract class FinalizableWeakReference<T> extends WeakReference<T> implements Action {

    public FinalizableWeakReference(T referent, FinalizableQueue queue) {
        super(referent, queue.referenceQueue);
        queue.startFinalizer();
    }
}
