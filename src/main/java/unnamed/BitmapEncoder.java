/*
 * Compresses a bitmap to JPEG at quality 90, which drops any transparency, and returns it as
 * single-line Base64 (NO_WRAP adds no line breaks). A null bitmap gives an empty string.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片转 Base64 (JPEG)，AI 图生图把选中的图片放进请求体
 */
public final class BitmapEncoder {

    private BitmapEncoder() {
    }

    public static String toBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
