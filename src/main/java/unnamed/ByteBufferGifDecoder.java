/*
 * Glide ResourceDecoder that turns a ByteBuffer of GIF data into a GifDrawableResource. handles
 * accepts the buffer only when animation isn't disabled and the header parsers report GIF. decode
 * borrows a GifHeaderParser from a shared pool and parses the header. It then picks a bitmap
 * config and a power-of-two sample size, builds a GifDecoder and decodes the first frame, which
 * seeds the GifDrawable. The parser goes back to the pool in every case.
 */
package unnamed;

import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.bumptech.glide.load.resource.gif.GifDrawableResource;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.util.LogTime;
import com.bumptech.glide.util.Util;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Queue;

/**
 * 图片实际加载解码
 */
public class ByteBufferGifDecoder implements ResourceDecoder<ByteBuffer, GifDrawable> {
  private static final String TAG = "BufferGifDecoder";

  //默认的 GifDecoder 工厂
  private static final GifDecoderFactory GIF_DECODER_FACTORY = new GifDecoderFactory();

  /**
   * Static, so every decoder built through the shorter constructors shares one parser pool; its
   * methods are synchronized for that reason.
   */
  private static final GifHeaderParserPool PARSER_POOL = new GifHeaderParserPool();

  private final Context context;
  private final GifDecoderFactory decoderFactory;
  private final GifHeaderParserPool parserPool;

  //解析器
  private final List<ImageHeaderParser> parsers;

  //位图提供者
  private final GifBitmapProvider provider;

  public ByteBufferGifDecoder(Context context) {
    // Parsers, bitmap pool and array pool all come from the ImageLoader instance for this context.
    this(
        context,
        ImageLoader.get(context).getRegistry().getImageHeaderParsers(),
        ImageLoader.get(context).getBitmapPool(),
        ImageLoader.get(context).getArrayPool());
  }

  public ByteBufferGifDecoder(
      Context context,
      List<ImageHeaderParser> parsers,
      BitmapPool bitmapPool,
      ArrayPool arrayPool) {
    this(context, parsers, bitmapPool, arrayPool, PARSER_POOL, GIF_DECODER_FACTORY);
  }

  @VisibleForTesting
  public ByteBufferGifDecoder(
      Context context,
      List<ImageHeaderParser> parsers,
      BitmapPool bitmapPool,
      ArrayPool arrayPool,
      GifHeaderParserPool parserPool,
      GifDecoderFactory decoderFactory) {
    // Stores the application context rather than the one passed in.
    this.context = context.getApplicationContext();
    this.parsers = parsers;
    this.decoderFactory = decoderFactory;
    // One provider supplies bitmaps for every GifDecoder this instance builds.
    this.provider = new GifBitmapProvider(bitmapPool, arrayPool);
    this.parserPool = parserPool;
  }

  //未禁用动画且数据为 GIF 时才处理
  @Override
  public boolean handles(@NonNull ByteBuffer source, @NonNull Options options) throws IOException {
    return !options.get(GifOptions.DISABLE_ANIMATION)
            && ImageHeaderParserUtils.getType(parsers, source) == ImageHeaderParser.ImageType.GIF;
  }

  @Override
  public GifDrawableResource decode(
      @NonNull ByteBuffer source, int width, int height, @NonNull Options options) {
    final GifHeaderParser parser = parserPool.obtain(source);
    try {
      return decodeFrames(source, width, height, parser, options);
    } finally {
      // Runs even if decoding throws, so a borrowed parser always returns to the pool.
      parserPool.release(parser);
    }
  }

  @Nullable
  private GifDrawableResource decodeFrames(
      ByteBuffer buffer, int width, int height, GifHeaderParser parser, Options options) {

    final long startTime = LogTime.getLogTime();
    try {
      final GifHeader header = parser.parseHeader();

      // No frames, or a nonzero parse status, yields null and so no resource.
      if (header.getNumFrames() <= 0
          || header.getStatus() !=
          0 /* 没有帧不处理*/) {

        return null;
      }

      // Only PREFER_RGB_565 selects RGB_565; any other format decodes as ARGB_8888.
      final Bitmap.Config config =
          options.get(GifOptions.DECODE_FORMAT) == DecodeFormat.PREFER_RGB_565
              ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;

      int sampleSize = getSampleSize(header, width, height);

      final GifDecoder decoder = decoderFactory.build(provider, header, buffer, sampleSize);
      decoder.setDefaultBitmapConfig(config);
      // advance must come before getNextFrame or no frame is decoded; a null first frame yields
      // null.
      decoder.advance();
      final Bitmap firstFrame = decoder.getNextFrame();
      if (firstFrame == null) {
        return null;
      }

      // Identity transformation, so frames are drawn unchanged.
      IdentityTransformation<Bitmap> unitTransformation = IdentityTransformation.get();
      GifDrawable gifDrawable = new GifDrawable(context, decoder, unitTransformation, width, height,
          firstFrame);
      return new GifDrawableResource(gifDrawable);
    } finally {
      if (Log.isLoggable(TAG, Log.VERBOSE)) {
        String message = "Decoded GIF from stream in " + LogTime.getElapsedMillis(startTime);
      }
    }
  }

  private static int getSampleSize(GifHeader header, int targetWidth, int targetHeight) {
    // Example: a 400x300 GIF with a 100x100 target gives min(3, 4) = 3, highestOneBit gives 2, and
    // the sample size is 2. A target larger than the image gives 0, which max lifts to 1. A target
    // dimension of 0 throws ArithmeticException.
    int exactSampleSize = Math.min(header.getHeight() / targetHeight, header.getWidth() / targetWidth);
    final int powerOfTwoSampleSize =
        exactSampleSize == 0 ? 0 : Integer.highestOneBit(exactSampleSize);
    int sampleSize = Math.max(1, powerOfTwoSampleSize);

    if (Log.isLoggable(TAG, Log.VERBOSE) && sampleSize > 1) {
      String message = "Downsampling GIF, sampleSize: " + sampleSize + ", target dimens: [" + targetWidth + "x"
          + targetHeight + "], actual dimens: [" + header.getWidth() + "x" + header.getHeight() + "]";
    }

    return sampleSize;
  }

  /**
   * 构造一个 GifDecoder，实际使用的是 {@link StandardGifDecoder}
   */
  @VisibleForTesting
  public static class GifDecoderFactory {
    public GifDecoder build(GifDecoder.BitmapProvider provider, GifHeader header, ByteBuffer data,
        int sampleSize) {
      // Always builds a StandardGifDecoder.
      return new StandardGifDecoder(provider, header, data, sampleSize);
    }
  }

  @VisibleForTesting
  public static class GifHeaderParserPool {
    /**
     * Starts empty and keeps every released parser for reuse.
     */
    private final Queue<GifHeaderParser> pool = Util.createQueue(0);

    public synchronized GifHeaderParser obtain(ByteBuffer data) {
      GifHeaderParser parser = pool.poll();
      if (parser == null) {
        parser = new GifHeaderParser();
      }

      // Binds the buffer to the parser and returns that same parser.
      return parser.setData(data);
    }

    public synchronized void release(GifHeaderParser parser) {
      // Cleared before pooling so a parked parser holds no data from its last buffer.
      parser.clear();
      pool.offer(parser);
    }
  }
}
