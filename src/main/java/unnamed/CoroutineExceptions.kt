/*
 * Passes a coroutine exception to every CoroutineExceptionHandler that ServiceLoader finds, then
 * always to the current thread's uncaught-exception handler.
 */
package unnamed

import java.util.ServiceLoader
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The handlers are looked up once, when this file's statics are initialized, and kept as a fixed
 * list.
 */
private val exceptionHandlers = ServiceLoader.load(CoroutineExceptionHandler::class.java,
    CoroutineExceptionHandler::class.java.classLoader).iterator().asSequence().toList()

internal fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    for (handler in exceptionHandlers) {
        try {
            handler.handleException(context, exception)
        } catch (t: Throwable) {
            // Use thread's handler if custom handler failed to handle exception
            val currentThread = Thread.currentThread()
            // A failing handler does not stop the loop; the thread handler gets the original
            // exception merged with the handler's throwable, and is called again below with the
            // plain exception.
            currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, mergeSuppressed(exception, t))
        }
    }

    // use thread's handler
    val currentThread = Thread.currentThread()
    currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, exception)
}
