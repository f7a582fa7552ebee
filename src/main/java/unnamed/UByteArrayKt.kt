/*
 * Builds UByteArray values: one fills a new byte array by calling init once per index, the other
 * returns its vararg array as is.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "FORBIDDEN_VARARG_PARAMETER_TYPE")

package unnamed

import kotlin.internal.InlineOnly

@ExperimentalUnsignedTypes
@SinceKotlin("1.3")
@InlineOnly
private inline fun UByteArray(size: Int, init: (Int) -> UByte): UByteArray {
    // 按下标逐个生成字节
    val bytes = ByteArray(size)
    for (index in 0 until size) {
        // toByte keeps the same eight bits, so 200u is stored as -56.
        bytes[index] = init(index).toByte()
    }
    return kotlin.UByteArray(bytes)
}

@ExperimentalUnsignedTypes
@SinceKotlin("1.3")
@InlineOnly
private inline fun ubyteArrayOf(vararg data: UByte): UByteArray = data
