/*
 * Base for phantom references that carry a cleanup Action; each instance is registered on the
 * given FinalizableQueue's reference queue, where it is enqueued once its referent becomes
 * phantom-reachable.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;

import java.lang.ref.PhantomReference;

/**
 * 将清理操作与对象相关联的虚引用。
 */
@GwtIncompatible
public abstract class CleanupReference<T> extends PhantomReference<T> implements Action {
    /**
     * 构造引用并注册到队列，同时启动队列的清理线程
     */
    public CleanupReference(T r, FinalizableQueue queue) {
        super(r, queue.referenceQueue);
        queue.startFinalizer();
    }
}
