package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow

/**
 * Strategy interface for controlling the sharing of hot flows
 */
fun interface SharingStrategy {
    /**
     * Produces the flow of sharing commands from the subscription count.
     */
    fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand>

    companion object SharingStrategies {
        val eagerly: SharingStrategy = SharingStrategy { SharingStarted.Eagerly.command(it) }

        val lazily: SharingStrategy = SharingStrategy { SharingStarted.Lazily.command(it) }

        fun whileSubscribed(stopTimeoutMillis: Long = 0, replayExpirationMillis: Long = Long.MAX_VALUE): SharingStrategy {
            val started = SharingStarted.WhileSubscribed(stopTimeoutMillis, replayExpirationMillis)
            return SharingStrategy { started.command(it) }
        }
    }
}
