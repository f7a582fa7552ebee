/*
 * Declares a chainable sink for bytes, primitives, characters, strings and ByteBuffers. Each put
 * returns a ByteSink so calls can be chained, and @CanIgnoreReturnValue lets callers drop that
 * result.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

@CanIgnoreReturnValue
@Beta
public interface ByteSink {

  ByteSink putByte(byte b);


  ByteSink putBytes(byte[] bytes);


  ByteSink putBytes(byte[] bytes, int off, int len);


  ByteSink putShort(short s);


  ByteSink putInt(int i);


  ByteSink putLong(long l);


  ByteSink putFloat(float f);


  ByteSink putDouble(double d);


  ByteSink putBoolean(boolean b);


  ByteSink putChar(char c);


  /**
   * Unlike putString, this takes no Charset, so no encoding is named by the caller.
   */
  ByteSink putUnencodedChars(CharSequence charSequence);


  ByteSink putString(CharSequence charSequence, Charset charset);


  ByteSink putBytes(ByteBuffer bb);

}
