/*
 * Combines the readable shared-flow contract with a collector, and adds a state-held integer
 * count, a non-suspending Boolean offer and a cancel call.
 */
package unnamed

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector as FlowOwner
import kotlinx.coroutines.flow.SharedFlow as ReadableChannel
import kotlinx.coroutines.flow.StateFlow as ReadableState

interface MutableChannel<T> : ReadableChannel<T>, FlowOwner<T> {
    val countState: ReadableState<Int>

    fun offerValue(element: T): Boolean

    @ExperimentalCoroutinesApi
    fun cancelChannel()
}
