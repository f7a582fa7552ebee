package unnamed

/** The outcome of a channel operation: the value it gave, or [Closed] with the cause the channel was closed with. */
class ChannelOutcome<out T>(@JvmField val holder: Any?) {

    /** The channel was closed; [cause] is null when it was closed normally. */
    class Closed(@JvmField val cause: Throwable?)
}
