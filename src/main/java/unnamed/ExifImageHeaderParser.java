/*
 * Glide ImageHeaderParser that never identifies an image format and only reads the EXIF
 * orientation through androidx ExifInterface. The ByteBuffer overload turns the buffer into a
 * stream and delegates to the stream version.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * 获取 EXIF 信息
 */
@RequiresApi(Build.VERSION_CODES.O_MR1)
public final class ExifImageHeaderParser implements ImageHeaderParser {

  //不识别类型，只提供 EXIF 方向
  @NonNull
  @Override
  public ImageType getType(@NonNull InputStream is) {
    return ImageType.UNKNOWN;
  }

  @NonNull
  @Override
  public ImageType getType(@NonNull ByteBuffer byteBuffer) {
    return ImageType.UNKNOWN;
  }

  @Override
  public int getOrientation(@NonNull ByteBuffer byteBuffer, @NonNull ArrayPool arrayPool) throws IOException {
    return getOrientation(ByteBufferUtil.toStream(byteBuffer), arrayPool);
  }

  @Override
  public int getOrientation(@NonNull InputStream is, @NonNull ArrayPool arrayPool) throws IOException {
    ExifInterface exif = new ExifInterface(is);
    // A missing tag defaults to ORIENTATION_NORMAL.
    int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
    // Undefined orientation (0) becomes -1, Glide's unknown-orientation value; other values pass
    // through.
    return orientation != 0 ? orientation : -1;
  }


}
