/*
 * Passes a completion continuation to wrapCompletion and returns its result typed as
 * Continuation<T>.
 */
package unnamed

import kotlin.coroutines.Continuation

fun <T> wrapContinuation(completion: Continuation<in T>): Continuation<T> { return wrapCompletion(completion) }
