/*
 * Builds ThreadPoolExecutors whose threads are named from a StringFormat prefix plus a per-factory
 * counter. The cached pool hands each task straight to a thread and retires idle threads after 15
 * seconds. The fixed pools keep at most maxTaskCount threads and queue the rest.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {

    private static final int KEEP_ALIVE_SECONDS = 15;


    public static ThreadPoolExecutor createCachedPool(final String suffix) {
        // Core size 0 with a SynchronousQueue means no task waits in a queue: each submit reuses
        // an idle thread or starts a new one.
        return new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS,
                new SynchronousQueue<>(), new ThreadPools.NamedThreadFactory(suffix));
    }

    public static ThreadPoolExecutor createFixedPool(int maxTaskCount, String suffix) {
        return createPoolWithQueue(maxTaskCount, new LinkedBlockingQueue<>(), suffix);
    }

    public static ThreadPoolExecutor createPoolWithQueue(int maxTaskCount, LinkedBlockingQueue<Runnable> taskQueue, String suffix) {
        ThreadPoolExecutor poolExecutor = new ThreadPoolExecutor(maxTaskCount,
                maxTaskCount,
                KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS,
                taskQueue, new NamedThreadFactory(suffix));
        // Lets the maxTaskCount core threads exit after 15 idle seconds, so an idle pool drops to
        // zero threads.
        poolExecutor.allowCoreThreadTimeOut(true);
        return poolExecutor;
    }


    public static class NamedThreadFactory implements ThreadFactory {
        private static final AtomicInteger poolNumber = new AtomicInteger(1);
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final ThreadGroup group;
        private final String namePrefix;

        public NamedThreadFactory(String suffix) {
            group = Thread.currentThread().getThreadGroup();
            namePrefix = StringFormat.toThreadNamePrefix(suffix);
        }

        @Override
        public Thread newThread(Runnable r) {
            // Names run prefix+1, prefix+2 and so on per factory; a stack size of 0 lets the VM
            // choose.
            Thread t = new Thread(group, r,
                    namePrefix + threadNumber.getAndIncrement(),
                    0);
            // New threads inherit daemon status and priority from the creating thread, so both are
            // reset to non-daemon and normal priority.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }
}
