/*
 * Cancellation handler that cancels the wrapped Future without interrupting a running task and
 * ignores the cause.
 */
package unnamed

import java.util.concurrent.Future

internal class CancelFutureOnCancel(
    private val future: Future<*>
) : CancelHandler() {
    override fun invoke(cause: Throwable?) {
        future.cancel(false)
    }

    override fun toString(): String = "CancelFutureOnCancel[$future]"
}
