package unnamed

/**
 * Counter that always reports zero; resetting it does nothing.
 */
object EmptyCounter : EmptyCounterSource {
    private val zeroValue: Int = 0

    override fun reset(): Unit {}
    
    override fun getCount(): Int = zeroValue
}
