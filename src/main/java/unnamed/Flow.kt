package unnamed

import kotlinx.coroutines.InternalCoroutinesApi

interface Flow<T> {
    @InternalCoroutinesApi
    suspend fun collect(collector: FlowCollector<in T>)
}
