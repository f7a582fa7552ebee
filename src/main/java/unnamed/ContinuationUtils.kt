package unnamed

fun <T> wrapContinuation(completion: Continuation<in T>): Continuation<T> { return wrapCompletion(completion) }
