package unnamed

/** An unsigned 32-bit value kept in the bits of an Int. */
@JvmInline
value class UIntWrapper(val data: Int)

/** An array of unsigned 32-bit values kept in an IntArray. */
class UIntWrapperArray(val storage: IntArray)
