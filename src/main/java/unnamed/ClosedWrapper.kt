package unnamed

/** Marks a closed channel, carrying the cause it was closed with (null when closed normally). */
class ClosedWrapper<in E>(@JvmField val cause: Throwable?)
