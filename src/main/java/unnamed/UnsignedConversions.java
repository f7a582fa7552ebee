/*
 * Static helpers that read signed Java primitives as unsigned values, widen them, turn them into
 * floating point, strings and comparisons, and narrow floating values back to integers. Widening
 * masks off sign-extended bits. Long values with the sign bit set go through toUnsignedBigInteger,
 * so their float, double and string forms are the unsigned number. The remaining methods pass
 * straight to RandomAccessFile, ByteBuffer and IntBuffer, a few after masking the value first.
 */
package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

public final class UnsignedConversions {
    /**
     * Throws even when invoked through reflection, so no instance can exist.
     */
    private UnsignedConversions() {
        throw new Error("Do not instantiate");
    }

    public static ByteBuffer putByte(ByteBuffer byteBuffer, byte b) {
        return byteBuffer.put(b);
    }

    /**
     * Byte, short and int inputs are already non-negative after widening, so toUnsignedBigInteger
     * just wraps them here and in the matching double methods.
     */
    public static float unsignedByteToFloat(byte b) {
        return toUnsignedBigInteger(unsignedByteToLong(b)).floatValue();
    }

    public static float unsignedShortToFloat(short s) {
        return toUnsignedBigInteger(unsignedShortToLong(s)).floatValue();
    }

    public static float unsignedIntToFloat(int i) {
        return toUnsignedBigInteger(unsignedIntToLong(i)).floatValue();
    }

    /**
     * Here the BigInteger step matters: -1L becomes about 1.8446744E19 instead of -1.0.
     */
    public static float unsignedLongToFloat(long value) {
        return toUnsignedBigInteger(value).floatValue();
    }

    public static double unsignedByteToDouble(byte b) {
        return toUnsignedBigInteger(unsignedByteToLong(b)).doubleValue();
    }

    public static double unsignedShortToDouble(short s) {
        return toUnsignedBigInteger(unsignedShortToLong(s)).doubleValue();
    }

    public static double unsignedIntToDouble(int i) {
        return toUnsignedBigInteger(unsignedIntToLong(i)).doubleValue();
    }

    public static double unsignedLongToDouble(long value) {
        return toUnsignedBigInteger(value).doubleValue();
    }

    public static long unsignedByteToLong(byte b) {
        // The cast sign-extends and the mask keeps the low 8 bits, so (byte) -1 gives 255 while
        // 127 stays 127.
        return ((long) b) & 255;
    }

    public static long unsignedShortToLong(short s) {
        // Same for 16 bits: (short) -1 gives 65535.
        return ((long) s) & 65535;
    }

    public static long unsignedIntToLong(int i) {
        // Same for 32 bits: -1 gives 4294967295.
        return ((long) i) & 4294967295L;
    }

    public static long unsignedCharToLong(char c) {
        return ((long) c) & 255;
    }

    public static int unsignedByteToInt(byte b) {
        return b & 255;
    }

    public static int unsignedShortToInt(short s) {
        return s & 65535;
    }

    public static int unsignedCharToInt(char c) {
        return c & 255;
    }

    public static short unsignedByteToShort(byte b) {
        return (short) (b & 255);
    }

    public static short charToShort(char c) {
        return (short) (c & 255);
    }

    // Builds the value from its high and low 32-bit halves when the sign bit is set
    private static BigInteger toUnsignedBigInteger(long value) {
        if (value >= 0) {
            return BigInteger.valueOf(value);
        }
        // For -1L both halves are 4294967295, and 4294967295 shifted left by 32 plus 4294967295
        // gives 18446744073709551615.
        return BigInteger.valueOf(unsignedIntToLong((int) (value >>> 32))).shiftLeft(32).add(BigInteger.valueOf(unsignedIntToLong((int) value)));
    }

    public static short doubleToShort(double d) {
        // The double is first cast to int, which turns NaN into 0 and clamps out-of-range values
        // to the int limits, then the low 16 bits are kept: 70000.0 becomes 4464 and 1e10 becomes
        // -1.
        return (short) ((int) d);
    }

    /**
     * Direct casts: NaN gives 0 and out-of-range values clamp to the target type's limits.
     */
    public static int doubleToInt(double d) {
        return (int) d;
    }

    public static byte doubleToByte(double d) {
        // Same int-first route down to 8 bits: 300.0 becomes 300, then 44.
        return (byte) ((int) d);
    }

    public static long doubleToLong(double d) {
        return (long) d;
    }

    /**
     * The float versions follow the same int-first narrowing as the double ones.
     */
    public static short floatToShort(float f) {
        return (short) ((int) f);
    }

    public static int floatToInt(float f) {
        return (int) f;
    }

    public static byte floatToByte(float f) {
        return (byte) ((int) f);
    }

    public static long floatToLong(float f) {
        return (long) f;
    }

    public static int compareUnsignedBytes(byte left, byte right) {
        // Both bytes are widened to 0..255 first, so the result follows unsigned byte order.
        return compareUnsignedInts(unsignedByteToInt(left), unsignedByteToInt(right));
    }

    public static int compareUnsignedShorts(short left, short right) {
        return compareUnsignedInts(unsignedShortToInt(left), unsignedShortToInt(right));
    }

    public static int compareUnsignedInts(int left, int right) {
        // Adding MIN_VALUE flips the sign bit, turning unsigned order into signed order. -1
        // (0xFFFFFFFF) becomes Integer.MAX_VALUE and 1 becomes MIN_VALUE + 1, so -1 compares above
        // 1.
        return Integer.compare(left + Integer.MIN_VALUE, right + Integer.MIN_VALUE);
    }

    public static int compareUnsignedLongs(long left, long right) {
        // Same sign-bit flip for 64 bits.
        return Long.compare(left + Long.MIN_VALUE, right + Long.MIN_VALUE);
    }

    public static String unsignedByteToString(byte b, int radix) {
        // Long.toString falls back to radix 10 when the radix is outside
        // Character.MIN_RADIX..MAX_RADIX.
        return Long.toString(unsignedByteToLong(b), radix);
    }

    public static String unsignedByteToString(byte b) {
        return Long.toString(unsignedByteToLong(b));
    }

    public static String unsignedShortToString(short s, int radix) {
        return Long.toString(unsignedShortToLong(s), radix);
    }

    public static String unsignedShortToString(short s) {
        return Long.toString(unsignedShortToLong(s));
    }

    public static String unsignedIntToString(int i, int radix) {
        return Long.toString(unsignedIntToLong(i), radix);
    }

    public static String unsignedIntToString(int i) {
        return Long.toString(unsignedIntToLong(i));
    }

    public static String unsignedLongToString(long value, int radix) {
        // BigInteger is used because Long.toString would print a minus sign for values with the
        // top bit set.
        return toUnsignedBigInteger(value).toString(radix);
    }

    public static String unsignedLongToString(long value) {
        return toUnsignedBigInteger(value).toString();
    }

    public static void writeLong(RandomAccessFile randomAccessFile, long value) throws IOException {
        randomAccessFile.writeLong(value);
    }

    public static void writeInt(RandomAccessFile randomAccessFile, int i) throws IOException {
        randomAccessFile.writeInt(i);
    }

    public static void writeUnsignedShort(RandomAccessFile randomAccessFile, short s) throws IOException {
        // writeShort writes only the low 16 bits, so the mask does not change the two bytes
        // written.
        randomAccessFile.writeShort(unsignedShortToInt(s));
    }

    public static void writeUnsignedByte(RandomAccessFile randomAccessFile, byte b) throws IOException {
        randomAccessFile.writeByte(unsignedByteToInt(b));
    }

    public static void writeUnsignedChar(RandomAccessFile randomAccessFile, char c) throws IOException {
        // writeChar writes two bytes, and since only the low 8 bits of c are kept, the first byte
        // is always zero.
        randomAccessFile.writeChar(unsignedCharToInt(c));
    }

    public static void writeBytes(RandomAccessFile randomAccessFile, byte[] bytes, int offset, int length) throws IOException {
        randomAccessFile.write(bytes, offset, length);
    }

    public static short readShort(RandomAccessFile randomAccessFile) throws IOException {
        return randomAccessFile.readShort();
    }

    public static int readInt(RandomAccessFile randomAccessFile) throws IOException {
        return randomAccessFile.readInt();
    }

    public static long readLong(RandomAccessFile randomAccessFile) throws IOException {
        return randomAccessFile.readLong();
    }

    public static char readChar(RandomAccessFile randomAccessFile) throws IOException {
        return randomAccessFile.readChar();
    }

    public static byte readByte(RandomAccessFile randomAccessFile) throws IOException {
        return randomAccessFile.readByte();
    }

    public static void readFully(RandomAccessFile randomAccessFile, byte[] bytes) throws IOException {
        // Fills the whole array or throws EOFException if the file ends first.
        randomAccessFile.readFully(bytes);
    }

    public static int readBytes(RandomAccessFile randomAccessFile, byte[] bytes, int offset, int length) throws IOException {
        // Returns the count actually read, which can be less than length, or -1 at end of file.
        return randomAccessFile.read(bytes, offset, length);
    }

    public static ByteBuffer putShort(ByteBuffer byteBuffer, short s) {
        // Relative puts advance the position, throw BufferOverflowException when too little room
        // remains, and write multi-byte values in the buffer's byte order.
        return byteBuffer.putShort(s);
    }

    public static ByteBuffer putInt(ByteBuffer byteBuffer, int i) {
        return byteBuffer.putInt(i);
    }

    public static IntBuffer putIntValue(IntBuffer intBuffer, int i) {
        return intBuffer.put(i);
    }

    public static IntBuffer putIntRange(IntBuffer intBuffer, int[] values, int offset, int length) {
        return intBuffer.put(values, offset, length);
    }

    public static IntBuffer putIntArray(IntBuffer intBuffer, int[] values) {
        return intBuffer.put(values);
    }

    public static ByteBuffer putLongAt(ByteBuffer byteBuffer, int index, long value) {
        // Absolute puts write at index and leave the position unchanged; an index too close to the
        // limit throws IndexOutOfBoundsException.
        return byteBuffer.putLong(index, value);
    }

    public static ByteBuffer putIntAt(ByteBuffer byteBuffer, int index, int value) {
        return byteBuffer.putInt(index, value);
    }

    public static ByteBuffer putShortAt(ByteBuffer byteBuffer, int index, short s) {
        return byteBuffer.putShort(index, s);
    }

    public static ByteBuffer putByteAt(ByteBuffer byteBuffer, int index, byte b) {
        return byteBuffer.put(index, b);
    }

    public static IntBuffer putIntAtIndex(IntBuffer intBuffer, int index, int value) {
        return intBuffer.put(index, value);
    }

    public static int getInt(ByteBuffer byteBuffer) {
        return byteBuffer.getInt();
    }

    public static short getShort(ByteBuffer byteBuffer) {
        return byteBuffer.getShort();
    }

    public static ByteBuffer wrapBytes(byte[] bytes) {
        // The buffer shares the array, so a write through either one shows in the other.
        return ByteBuffer.wrap(bytes);
    }

    public static ByteBuffer wrapRange(byte[] bytes, int offset, int length) {
        // Position starts at offset and limit at offset + length, while capacity still covers the
        // whole array.
        return ByteBuffer.wrap(bytes, offset, length);
    }

    public static void getBytes(ByteBuffer byteBuffer, byte[] bytes) {
        // Reads exactly bytes.length bytes or throws BufferUnderflowException.
        byteBuffer.get(bytes);
    }

    public static byte getByte(ByteBuffer byteBuffer) {
        return byteBuffer.get();
    }

    public static ByteBuffer getBytesRange(ByteBuffer byteBuffer, byte[] bytes, int offset, int length) {
        return byteBuffer.get(bytes, offset, length);
    }

    public static byte getByteAt(ByteBuffer byteBuffer, int index) {
        return byteBuffer.get(index);
    }

    public static int getIntAt(IntBuffer intBuffer, int index) {
        return intBuffer.get(index);
    }
}
