package unnamed

import kotlin.coroutines.Continuation

/** Hands back the completion a coroutine is created with; no debug probe is installed, so it stays as it is. */
internal fun <T> wrapCompletion(completion: Continuation<T>): Continuation<T> = completion
