package unnamed

/** A counter that can be read and reset. */
interface EmptyCounterSource {
    fun reset()

    fun getCount(): Int
}
