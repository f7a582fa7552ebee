package unnamed

import kotlin.jvm.JvmField

const val STATE_EMPTY = 0

const val STATE_FULL = 1

const val STATE_CLOSED = 2

@JvmField
val EMPTY = Symbol("EMPTY")

@JvmField
val OFFER_SUCCESS = Symbol("OFFER_SUCCESS")

@JvmField
val OFFER_FAILED = Symbol("OFFER_FAILED")

@JvmField
val POLL_FAILED = Symbol("POLL_FAILED")

@JvmField
val ENQUEUE_FAILED = Symbol("ENQUEUE_FAILED")

@JvmField
val ON_CLOSE_HANDLER_INVOKED = Symbol("ON_CLOSE_HANDLER_INVOKED")

// A closed marker becomes a closed outcome carrying its cause; any other value is a success.
private fun <E> Any?.toResult(): ChannelOutcome<E> =
    if (this is ClosedWrapper<*>) ChannelOutcome(ChannelOutcome.Closed(cause)) else ChannelOutcome(this)

private fun <E> ClosedWrapper<*>.closedFailure(): ChannelOutcome<E> =
    ChannelOutcome(ChannelOutcome.Closed(cause))
