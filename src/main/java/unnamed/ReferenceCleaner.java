package unnamed;

import java.lang.ref.PhantomReference;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Cleans up the reference queue on a daemon thread, invoking finalizeReferent()
 * on each enqueued reference. The FinalizableReference class is only held
 * weakly, so the thread exits once that class has been garbage collected.
 */
public class ReferenceCleaner implements Runnable
{
    private final ReferenceQueue<Object> queue;
    private final WeakReference<Class<?>> referentClassRef;
    private final PhantomReference<Object> finalizerReference;

    private ReferenceCleaner(Class<?> referentClass, ReferenceQueue<Object> queue, PhantomReference<Object> finalizerReference)
    {
        this.queue = queue;
        this.referentClassRef = new WeakReference<Class<?>>(referentClass);
        this.finalizerReference = finalizerReference;
    }

    /**
     * Looks up FinalizableReference.finalizeReferent() method.
     */
    private Method getFinalizeReferentMethod()
    {
        Class referentClass = referentClassRef.get();
        if (referentClass == null)
        {
            // FinalizableReference's class has been garbage collected.
            return null;
        }
        try
        {
            return ((Class<?>)referentClass).getMethod("finalizeReferent");
        }
        catch (NoSuchMethodException e)
        {
            throw new AssertionError(e);
        }
    }

    /**
     * Starts the reference cleaner for the given FinalizableReference class.
     */
    public static void startFinalizer(Class<?> finalizableReferenceClass, ReferenceQueue<Object> queue, PhantomReference<Object> frqReference)
    {
        /*
         * We use FinalizableReference.class for two things:
         *
         * 1) To invoke FinalizableReference.finalizeReferent()
         *
         * 2) To detect when FinalizableReference's class has been
         * garbage collected, at which point the cleanup thread can exit
         */
        if (!finalizableReferenceClass.getName().equals("b30"))
        {
            throw new IllegalArgumentException("Expected " + finalizableReferenceClassName + ".");
        }

        ReferenceCleaner cleaner = new ReferenceCleaner(finalizableReferenceClass, queue, frqReference);
        String threadName = ReferenceCleaner.class.getName();
        Thread thread;
        if (threadConstructor != null)
        {
            // Create the thread without inheriting thread-local values.
            try
            {
                thread = threadConstructor.newInstance(null, cleaner, threadName, 0L, Boolean.FALSE);
            }
            catch (Throwable t)
            {
                thread = null;
                logger.log(Level.INFO, "Failed to create a thread without inherited thread-local values", t);
            }
        }
        else
        {
            thread = null;
        }

        if (thread == null)
        {
            // Going without thread-local cleansing.
            thread = new Thread((ThreadGroup)null, cleaner, threadName);
        }

        thread.setDaemon(true);
        try
        {
            // Clear inherited thread-local values on a best-effort basis.
            if (inheritableThreadLocalsField != null)
            {
                inheritableThreadLocalsField.set(thread, null);
            }
        }
        catch (Throwable t)
        {
            logger.log(Level.INFO, "Failed to clear thread local values inherited by reference finalizer thread.", t);
        }
        thread.start();
    }

    /**
     * Loops continuously, pulling references off the queue and cleaning them
     * up.
     */
    @SuppressWarnings("InfiniteLoopStatement")
    @Override
    public void run()
    {
        while (true)
        {
            try
            {
                if (!finalizeReference(queue.remove()))
                {
                    return;
                }
            }
            catch (InterruptedException e)
            {
            }
        }
    }

    /**
     * Cleans up a single reference. Catches and logs all throwables.
     *
     * @return true if the caller should continue, false if the
     *         FinalizableReference class has been garbage collected or the
     *         marker reference was dequeued and the thread should terminate
     */
    private boolean finalizeReference(Reference<?> reference)
    {
        Method finalizeReferentMethod = getFinalizeReferentMethod();
        if (finalizeReferentMethod == null)
        {
            return false;
        }

        do
        {

            /*
             * This is for the benefit of phantom references. Weak and soft references will
             * have already been cleared by this point.
             */
            reference.clear();
            if (reference == finalizerReference)
            {
                // This is our special marker reference; it's time to shut down.
                return false;
            }

            try
            {
                finalizeReferentMethod.invoke(reference);
            }
            catch (Throwable t)
            {
                logger.log(Level.SEVERE, "Error cleaning up after reference.", t);
            }

            /*
             * Loop as long as we have references available so as not to waste CPU
             * looking up the Method over and over again.
             */
        }
        while ((reference = queue.poll()) != null);
        return true;
    }

    /**
     * Returns a new thread constructor if one is available; or null if not.
     */
    private static Constructor<Thread> getThreadConstructor()
    {
        try
        {
            return Thread.class.getConstructor(ThreadGroup.class, Runnable.class, String.class, long.class, boolean.class);
        }
        catch (Throwable t)
        {
            return null;
        }
    }

    /**
     * Returns Thread.inheritableThreadLocals field, or null if not successful.
     */
    private static Field getInheritableThreadLocalsField()
    {
        try
        {
            Field inheritableThreadLocals = Thread.class.getDeclaredField("inheritableThreadLocals");
            inheritableThreadLocals.setAccessible(true);
            return inheritableThreadLocals;
        }
        catch (Throwable t)
        {
            logger.log(Level.INFO, "Couldn't access Thread.inheritableThreadLocals. " + "Reference finalizer threads will inherit thread local values.");
            return null;
        }
    }

    private static final Logger logger = Logger.getLogger(ReferenceCleaner.class.getName());

    private static final String finalizableReferenceClassName;

    private static final Constructor<Thread> threadConstructor;

    private static final Field inheritableThreadLocalsField;

    static
    {
         finalizableReferenceClassName ="com.google.common.base.FinalizableReference";
         threadConstructor = getThreadConstructor();
        inheritableThreadLocalsField = (threadConstructor == null) ? getInheritableThreadLocalsField() : null;
    }
}
