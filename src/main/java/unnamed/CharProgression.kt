package unnamed

/**
 * A character progression, which can be iterated with a `for` loop.
 *
 * A progression of values with a start, end, and step.
 */
public open class CharProgression(start: Char, endInclusive: Char, step: Int) : Iterable<Char> {
    init {
        if (step == 0) throw IllegalArgumentException("Step must be non-zero.")
        if (step == Int.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
    }

    /** The first element in the progression. */
    public val start: Char = start
    /** The last element in the progression. */
    public val endInclusive: Char = RangeUtil.progressionLastElement(start.code, endInclusive.code, step).toChar()

    /** The step of the progression. */
    public val step: Int = step

    /**
     * Checks if the progression is empty.
     *
     * Progression with a positive step is empty if its first element is greater than the last element.
     * Progression with a negative step is empty if its first element is less than the last element.
     */
    public open fun isEmpty(): Boolean = if (step > 0) start > endInclusive else start < endInclusive

    /**
     * Creates [CharIterator] for progression.
     */
    public override fun iterator(): CharIterator = CharProgressionIterator(start, endInclusive, step)

    /**
     * Two progressions are equal if both are empty or they have the same bounds and step.
     */
    public override fun equals(other: Any?): Boolean {
        return other is CharProgression && (isEmpty() && other.isEmpty() ||
                start == other.start && endInclusive == other.endInclusive && step == other.step)
    }

    /**
     * Calculates hash code for progression
     */
    public override fun hashCode(): Int {
        return if (isEmpty()) -1 else (31 * (31 * start.code + endInclusive.code) + step)
    }

    /**
     * Returns string representation of the progression.
     */
    public override fun toString(): String = if (step > 0) "$start..$endInclusive step $step" else "$start downTo $endInclusive step ${-step}"

    companion object {
        /**
         * Creates Characters progression for range with closed boundaries
         * Progression boundaries could be adjusted to produce finite progression.
         *
         * @param rangeStart is one boundary of range
         * @param rangeEnd is another boundary of range
         * @param step of progression
         */
        public fun fromClosedRange(rangeStart: Char, rangeEnd: Char, step: Int): CharProgression = CharProgression(rangeStart, rangeEnd, step)
    }
}
