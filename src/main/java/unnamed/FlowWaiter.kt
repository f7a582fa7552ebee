/*
 * Subclasses report whether a flow is collectable and return its suspended continuations.
 */
package unnamed

import kotlin.coroutines.Continuation

abstract class FlowWaiter<F> {

    abstract fun canCollect(flow: F): Boolean
    abstract fun getCollectors(flow: F): Array<Continuation<Unit>>
}
