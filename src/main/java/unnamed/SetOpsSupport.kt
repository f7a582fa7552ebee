package unnamed

private const val INT_MAX_POWER_OF_TWO: Int = 1 shl (Int.SIZE_BITS - 2)

/** The capacity of a hash map or set that holds [expectedSize] entries without growing. */
internal fun mapCapacity(expectedSize: Int): Int = when {
    expectedSize < 0 -> expectedSize
    expectedSize < 3 -> expectedSize + 1
    expectedSize < INT_MAX_POWER_OF_TWO -> ((expectedSize / 0.75F) + 1.0F).toInt()
    else -> Int.MAX_VALUE
}

/** The size of this iterable when it is a collection, else null. */
internal fun <T> Iterable<T>.collectionSizeOrNull(): Int? = if (this is Collection<*>) this.size else null

/** This iterable as a collection fit for removing its elements from [source]: sets as they are, others as hash sets. */
internal fun <T> Iterable<T>.convertToSetForSetOperationWith(source: Iterable<T>): Collection<T> = when (this) {
    is Set -> this
    is Collection -> if (source is Collection && source.size < 2) this else this.toHashSet()
    else -> this.toHashSet()
}
