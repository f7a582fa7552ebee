/*
 * Static helpers that each pass one value to the matching ByteSink put method and return what that
 * method returns, so writes can be chained. The first parameter is always the sink being written
 * to.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class BufferWriterExtensionsKt {
   public static ByteSink writeBuffer(ByteSink $this$writeBuffer, ByteBuffer byteArray) {
      return $this$writeBuffer.putBytes(byteArray);
   }

   /**
    * Checking offset and length against the array is left to putBytes.
    */
   public static ByteSink writeBytesRange(ByteSink $this$writeBytesRange, byte[] bytes, int offset, int length) {
      return $this$writeBytesRange.putBytes(bytes, offset, length);
   }

   public static ByteSink writeBoolean(ByteSink $this$writeBoolean, boolean value) {
      return $this$writeBoolean.putBoolean(value);
   }

   public static ByteSink write(ByteSink $this$write, int value) {
      return $this$write.putInt(value);
   }

   public static ByteSink writeByte(ByteSink $this$writeByte, byte value) {
      return $this$writeByte.putByte(value);
   }

   public static ByteSink writeCharSequence(ByteSink $this$writeCharSequence, CharSequence sequence) {
      // Writes the characters without any charset.
      return $this$writeCharSequence.putUnencodedChars(sequence);
   }

   public static ByteSink writeCharSequence(ByteSink $this$writeCharSequence, CharSequence sequence, Charset charset) {
      // Encodes the text with the given charset through putString.
      return $this$writeCharSequence.putString(sequence, charset);
   }

   public static ByteSink writeChar(ByteSink $this$writeChar, char value) {
      return $this$writeChar.putChar(value);
   }

   public static ByteSink writeFloat(ByteSink $this$writeFloat, float value) {
      return $this$writeFloat.putFloat(value);
   }

   public static ByteSink writeBytes(ByteSink $this$writeBytes, byte[] byteArray) {
      return $this$writeBytes.putBytes(byteArray);
   }

   public static ByteSink writeDouble(ByteSink $this$writeDouble, double value) {
      return $this$writeDouble.putDouble(value);
   }

   public static ByteSink writeShort(ByteSink $this$writeShort, short value) {
      return $this$writeShort.putShort(value);
   }

   public static ByteSink writeLong(ByteSink $this$writeLong, long value) {
      return $this$writeLong.putLong(value);
   }
}
