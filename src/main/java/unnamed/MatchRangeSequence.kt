/*
 * Yields the stretches of input between successive matches from getNextMatch, as a split does.
 * Each range is computed on demand by calcNext and held until next() takes it.
 */
package unnamed

internal class MatchRangeSequence(
    private val input: CharSequence,
    private val startIndex: Int,
    private val limit: Int,
    private val getNextMatch: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {
    override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
        var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        var nextItem: IntRange? = null
        var counter = 0
        var currentStartIndex = startIndex.coerceIn(0, input.length)
        var nextSearchIndex = currentStartIndex

        private fun calcNext() {
            if (nextSearchIndex < 0) {
                nextState = 0
                nextItem = null
            } else {
                // A positive limit caps the number of ranges: with limit 2 the second call emits
                // everything from currentStartIndex to the end. A limit of zero or less means no
                // cap.
                if (limit > 0 && ++counter >= limit || nextSearchIndex > input.length) {
                    nextItem = IntRange(currentStartIndex, input.lastIndex)
                    nextSearchIndex = -1
                } else {
                    val pair = getNextMatch(input, nextSearchIndex)

                    if (pair == null) {
                        // For "a,b" with matches of ",", the ranges are 0..0 and then 2..2; empty
                        // input yields one empty range, 0..-1.
                        nextItem = IntRange(currentStartIndex, input.lastIndex)
                        nextSearchIndex = -1
                    } else {
                        val (index, length) = pair
                        nextItem = currentStartIndex until index
                        currentStartIndex = index + length
                        // After a zero-length match the search moves one past it, so the same spot
                        // is not matched again; once the search is past the end, the rest of the
                        // input becomes the last range.
                        nextSearchIndex = currentStartIndex + (if (length == 0) 1 else 0)
                    }
                }
                nextState = 1
            }
        }

        override fun next(): IntRange {
            if (nextState == -1)
                calcNext()

            if (nextState == 0)
                throw NoSuchElementException()

            val result = nextItem as IntRange
            // Clean next to avoid keeping reference on yielded instance
            nextItem = null
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()
            return nextState == 1
        }
    }
}
