package unnamed

import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.StartedLazily
import kotlinx.coroutines.flow.StartedWhileSubscribed

/**
 * Strategy interface for controlling the sharing of hot flows
 */
interface SharingStrategy {
    /**
     * Produces the flow of sharing commands from the subscription count.
     */
    fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand>

    companion object SharingStrategies {
        val eagerly: SharingStrategy = EagerStrategy()

        val lazily: SharingStrategy = StartedLazily()

        fun whileSubscribed(stopTimeoutMillis: Long = 0, replayExpirationMillis: Long = Long.MAX_VALUE): SharingStrategy {
            return StartedWhileSubscribed(
                stopTimeoutMillis,
                replayExpirationMillis
            )
        }
    }
}
