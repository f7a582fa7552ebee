package unnamed

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.selects.SelectClause0 as SignalSource
import kotlinx.coroutines.selects.SelectClause1 as DataSource
import kotlinx.coroutines.selects.SelectClause2 as FlowMapper

/**
 * Registers handler blocks for sources, signals, mappers and timeouts.
 */
interface ChannelTransformer<R> {

    /**
     * Registers a block that receives the value of this source.
     *
     * @param block The block to run with the value.
     */
    fun <Q> DataSource<out Q>.transformSource(block: suspend (Q) -> R)

    /**
     * Registers a block for the given timeout.
     *
     * @param timeMillis The timeout in milliseconds.
     * @param block The block to run.
     */
    @ExperimentalCoroutinesApi
    fun collectWithTimeout(timeMillis: Long, block: suspend () -> R)

    /**
     * Registers a block for this signal.
     *
     * @param block The block to run.
     */
    fun SignalSource.runInScope(block: suspend () -> R)

    /**
     * Registers a block for this mapper, passing null as its parameter.
     *
     * @param block The block to run with the mapped value.
     */
    fun <P, Q> FlowMapper<P?, Q>.transformWith(block: suspend (Q) -> R) {
        transformWithParam(null, block)
    }

    /**
     * Registers a block for this mapper with the given parameter.
     *
     * @param param The parameter to pass to the mapper.
     * @param block The block to run with the mapped value.
     */
    fun <P, Q> FlowMapper<P, Q>.transformWithParam(param: P, block: suspend (Q) -> R)
}
