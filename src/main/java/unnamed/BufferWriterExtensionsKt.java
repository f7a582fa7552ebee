package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class BufferWriterExtensionsKt {
   public static DataSink writeBuffer(BufferWriter $this$writeBuffer, ByteBuffer byteArray) {
      return $this$writeBuffer.writeBuffer(byteArray);
   }

   public static DataSink writeBytesRange(BufferWriter $this$writeBytesRange, byte[] bytes, int offset, int length) {
      return $this$writeBytesRange.writeBytesRange(bytes, offset, length);
   }

   public static DataSink writeBoolean(BufferWriter $this$writeBoolean, boolean value) {
      return $this$writeBoolean.writeBoolean(value);
   }

   public static DataSink write(BufferWriter $this$write, int value) {
      return $this$write.writeInt(value);
   }

   public static DataSink writeByte(BufferWriter $this$writeByte, byte value) {
      return $this$writeByte.writeByte(value);
   }

   public static DataSink writeCharSequence(BufferWriter $this$writeCharSequence, CharSequence sequence) {
      return $this$writeCharSequence.writeCharSequence(sequence);
   }

   public static DataSink writeCharSequence(BufferWriter $this$writeCharSequence, CharSequence sequence, Charset charset) {
      return $this$writeCharSequence.writeCharSequenceWithCharset(sequence, charset);
   }

   public static DataSink writeChar(BufferWriter $this$writeChar, char value) {
      return $this$writeChar.writeChar(value);
   }

   public static DataSink writeFloat(BufferWriter $this$writeFloat, float value) {
      return $this$writeFloat.writeFloat(value);
   }

   public static DataSink writeBytes(BufferWriter $this$writeBytes, byte[] byteArray) {
      return $this$writeBytes.writeBytes(byteArray);
   }

   public static DataSink writeDouble(BufferWriter $this$writeDouble, double value) {
      return $this$writeDouble.writeDouble(value);
   }

   public static DataSink writeShort(BufferWriter $this$writeShort, short value) {
      return $this$writeShort.writeShort(value);
   }

   public static DataSink writeLong(BufferWriter $this$writeLong, long value) {
      return $this$writeLong.writeLong(value);
   }
}
