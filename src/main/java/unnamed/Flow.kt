/*
 * Defines a suspending collect contract that pushes values into a FlowCollector.
 */
package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector

interface Flow<T> {
    @InternalCoroutinesApi
    suspend fun collect(collector: FlowCollector<in T>)
}
