package unnamed

/**
 * Represents a source of elements with a [keyOf] function.
 */
@SinceKotlin("1.1")
interface Grouping<T, K> {
    /** Returns an iterator over the elements of this source. */
    fun sourceIterator(): Iterator<T>

    /** Extracts the key from an element. */
    fun keyOf(element: T): K
}
