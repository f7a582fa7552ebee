package unnamed

/** A handler run with the cause when a job is cancelled (null cause: cancelled normally). */
internal abstract class CancelHandler : (Throwable?) -> Unit {
    abstract override fun invoke(cause: Throwable?)
}
