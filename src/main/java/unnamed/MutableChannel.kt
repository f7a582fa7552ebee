package unnamed

import kotlinx.coroutines.ExperimentalCoroutinesApi

interface MutableChannel<T> : ReadableChannel<T>, FlowOwner<T> {
    val countState: ReadableState<Int>

    fun offerValue(element: T): Boolean

    @ExperimentalCoroutinesApi
    fun cancelChannel()
}
