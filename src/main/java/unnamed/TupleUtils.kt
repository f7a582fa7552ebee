package unnamed

/**
 * Converts this triple into a list.
 */
fun <T> Triple<T, T, T>.toList(): List<T> = listOf(first, second, third)

/**
 * Creates a tuple of type [Pair] from this and [that].
 */
infix fun <A, B> A.to(that: B): Pair<A, B> = Pair(this, that)

/**
 * Converts this pair into a list.
 */
fun <T> Pair<T, T>.toList(): List<T> = listOf(first, second)
