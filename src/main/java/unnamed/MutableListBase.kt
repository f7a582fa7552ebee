package unnamed

/**
 * This class provides a skeletal implementation of the [MutableList] interface
 * on top of [java.util.AbstractList].
 *
 * Subclasses provide implementations for the [get], [set], [computeSize], [add] and [removeAt] functions.
 */
@SinceKotlin("1.1")
abstract class MutableListBase<E> : java.util.AbstractList<E>(), MutableList<E> {

    abstract override fun set(index: Int, element: E): E

    abstract override fun add(index: Int, element: E)

    abstract override fun removeAt(index: Int): E

    abstract fun computeSize(): Int

    final override val size: Int
        get() = computeSize()

}
