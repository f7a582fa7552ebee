/*
 * Small flow helpers: one rejects a negative index by throwing an overflow error, and the other
 * rethrows an abort exception that belongs to a different collector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.PublishedApi
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.FlowCollector as FlowOwner

@PublishedApi
internal fun checkIndex(index: Int): Int {
    if (index < 0) throw ArithmeticException("Index overflow has happened")
    return index
}

internal fun AbortFlowException.checkOwner(owner: FlowOwner<*>) {
    if (this.owner !== owner) throw this
}
