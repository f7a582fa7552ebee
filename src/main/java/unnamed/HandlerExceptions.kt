package unnamed

/**
 * The exception to report when a handler threw [thrownException] while handling [originalException]: the
 * original one if they are the same, else a RuntimeException caused by the thrown one with the original suppressed.
 */
internal fun mergeSuppressed(originalException: Throwable, thrownException: Throwable): Throwable {
    if (originalException === thrownException) return originalException
    return RuntimeException("Exception while trying to handle coroutine exception", thrownException).apply {
        addSuppressed(originalException)
    }
}
