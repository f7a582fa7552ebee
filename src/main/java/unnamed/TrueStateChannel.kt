/*
 * A channel built on the coroutine library's abstract channel that passes on the optional
 * undelivered-element handler and fixes four predicates to true as final.
 */
package unnamed

import kotlinx.coroutines.channels.AbstractChannel

open class TrueStateChannel<E>(
    onUndeliveredElement: ((E) -> Unit)?
) : AbstractChannel<E>(onUndeliveredElement) {
    final override fun O00OOOO(): Boolean = true

    final override fun o0OO0o0O(): Boolean = true

    final override fun oooO00Oo(): Boolean = true

    final override fun oooo0o00(): Boolean = true
}
