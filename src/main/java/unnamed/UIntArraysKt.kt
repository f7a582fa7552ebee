package unnamed

import kotlin.ExperimentalUnsignedTypes
import kotlin.SinceKotlin

/**
 * Returns the given values as an array.
 */
@ExperimentalUnsignedTypes
@SinceKotlin("1.3")
private inline fun uintArrayOf(vararg array : Int): IntArray = array

/**
 * Returns an array of the specified [size], where each element is calculated by calling the specified
 * [init] function. The [init] function returns an array element given its index.
 */
@ExperimentalUnsignedTypes
@SinceKotlin("1.3")
private inline fun createUIntArray(size : Int, init : (Int) -> UIntWrapper): UIntWrapperArray {
    return UIntWrapperArray(IntArray(size) { index -> init(index).data })
}
