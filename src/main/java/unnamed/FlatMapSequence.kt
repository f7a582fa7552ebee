/*
 * Lazily flattens a sequence: each outer element is transformed, turned into an inner iterator by
 * the third constructor argument, and its items are yielded in order, with empty inner iterators
 * skipped.
 */
package unnamed

internal class FlatMapSequence<T, R, E> constructor(
    private val sequence: Sequence<T>,
    private val transformer: (T) -> R,
    private val iterator: (R)->Iterator<E>
) : Sequence<E> {
    override fun iterator(): Iterator<E> = object : Iterator<E> {
        val iterator = sequence.iterator()
        var itemIterator: Iterator<E>? = null

        // Drops an exhausted inner iterator, then pulls outer elements until one gives a non-empty
        // iterator; for outer [a, b, c] mapped to [], [1, 2], [] this yields 1, 2 and then returns
        // false.
        private fun ensureItemIterator(): Boolean {
            if (itemIterator?.hasNext() == false)
                itemIterator = null

            while (itemIterator == null) {
                if (!iterator.hasNext()) {
                    return false
                } else {
                    val element = iterator.next()
                    val nextItemIterator = iterator(transformer(element))
                    if (nextItemIterator.hasNext()) {
                        itemIterator = nextItemIterator
                        return true
                    }
                }
            }

            return true
        }

        override fun hasNext(): Boolean = ensureItemIterator()

        override fun next(): E {
            if (!ensureItemIterator())
                throw NoSuchElementException()
            return itemIterator!!.next()
        }
    }
}
