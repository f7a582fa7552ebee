package unnamed

import kotlinx.coroutines.channels.AbstractChannel

/**
 * Channel that queues every element it cannot hand straight to a waiting receiver.
 */
open class RendezvousChannel<E>(onUndeliveredElement: ((E) -> Unit)?) : AbstractChannel<E>(onUndeliveredElement) {

    // Result is OFFER_SUCCESS or a ClosedWrapper
    public override fun offerInternal(element: E): Any {
        while (true) {
            val result = super.offerInternal(element)
            if (result === OFFER_SUCCESS) {
                return OFFER_SUCCESS
            }
            if (result !== OFFER_FAILED) {
                if (result !is ClosedWrapper<*>) {
                    throw IllegalStateException("Invalid offerInternal result $result")
                }
                return result
            }
            // No receiver took the element, so queue it; retry if a receiver showed up meanwhile
            val sendResult = o0oo0oo0(element) ?: return OFFER_SUCCESS
            if (sendResult is ClosedWrapper<*>) {
                return sendResult
            }
        }
    }

    // Result is ALREADY_SELECTED, OFFER_SUCCESS or a ClosedWrapper
    public override fun offerSelectInternal(element: E, select: SelectInstance<*>): Any {
        while (true) {
            val result = if (oOo0O00o()) {
                super.offerSelectInternal(element, select)
            } else {
                select.performAtomicTrySelect(oO00ooo(element)) ?: OFFER_SUCCESS
            }
            if (result === ALREADY_SELECTED) {
                return ALREADY_SELECTED
            }
            if (result === OFFER_SUCCESS) {
                return OFFER_SUCCESS
            }
            if (result === OFFER_FAILED || result === RETRY_ATOMIC) {
                continue
            }
            if (result !is ClosedWrapper<*>) {
                throw IllegalStateException("Invalid result $result")
            }
            return result
        }
    }

    // Fixed buffer state flags reported to the parent channel
    public final override fun O00OOOO(): Boolean = false

    public final override fun o0OO0o0O(): Boolean = true

    public final override fun oooO00Oo(): Boolean = true

    public final override fun oooo0o00(): Boolean = false
}
