/*
 * Glide decoder for GIF input streams. handles accepts a stream only when animation is not
 * disabled in the options and the header parsers identify a GIF. decode reads the whole stream
 * into memory, wraps the bytes in a ByteBuffer and passes them to the injected ByteBuffer GIF
 * decoder.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.GifOptions;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public class StreamGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {
  private static final String TAG = "StreamGifDecoder";
  private final ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder;
  private final List<ImageHeaderParser> parsers;
  private final ArrayPool arrayPool;

  public StreamGifDecoder(List<ImageHeaderParser> parsers,
      ResourceDecoder<ByteBuffer, GifDrawable> byteBufferBitmapDecoder, ArrayPool arrayPool) {
    this.parsers = parsers;
    this.gifDecoder = byteBufferBitmapDecoder;
    this.arrayPool = arrayPool;
  }

  @Override
  public boolean handles(@NonNull InputStream source, @NonNull Options options)
      throws IOException {
    // The option is checked first, so with animation disabled the stream header is never read.
    return !options.get(GifOptions.DISABLE_ANIMATION)
        && ImageHeaderParserUtils.getType(parsers, source, arrayPool)
        == ImageHeaderParser.ImageType.GIF;
  }

  @Override
  public Resource<GifDrawable> decode(@NonNull InputStream source, int width, int height,
      @NonNull Options options) throws IOException {
    // On an IOException the helper returns null, and this method then returns null instead of
    // throwing.
    byte[] data = toByteArray(source);

    if (data == null) {
      return null;
    }
    ByteBuffer byteBuffer = ByteBuffer.wrap(data);
    return gifDecoder.decode(byteBuffer, width, height, options);
  }

  /**
   * Copies at most 16384 bytes per read until read returns -1, and does not close the stream. A
   * 40000-byte input needs at least three reads, and the output buffer grows past its initial
   * 16384 bytes as needed.
   */
  private static byte[] toByteArray(InputStream is) {
    ByteArrayOutputStream os = new ByteArrayOutputStream(16384);
    try {
      byte[] b = new byte[16384];
      int read;
      while ((read = is.read(b)) != -1) {
        os.write(b, 0, read);
      }
      os.flush();
    } catch (IOException e) {
      Log.isLoggable(TAG, Log.WARN);
      return null;
    }
    return os.toByteArray();
  }
}
