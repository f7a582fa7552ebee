package unnamed

/** Arithmetic for progressions. */
object RangeUtil {

    // a mod b, always non-negative for a positive b
    private fun mod(a: Int, b: Int): Int {
        val mod = a % b
        return if (mod >= 0) mod else mod + b
    }

    // (a - b) mod c
    private fun differenceModulo(a: Int, b: Int, c: Int): Int = mod(mod(a, c) - mod(b, c), c)

    /**
     * The last element of the progression from [start] towards [end] with [step]: the element nearest to [end]
     * (not past it) that the steps reach.
     */
    fun progressionLastElement(start: Int, end: Int, step: Int): Int = when {
        step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
        step < 0 -> if (start <= end) end else end + differenceModulo(start, end, -step)
        else -> throw IllegalArgumentException("Step is zero.")
    }
}
