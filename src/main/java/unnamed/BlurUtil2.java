/*
 * Blurs a Bitmap with the StackBlur native implementation, using a new NativeBlurProcess on each
 * call.
 */
package unnamed;

import android.graphics.Bitmap;

import com.enrique.stackblur.NativeBlurProcess;

public class BlurUtil2 {

    /**
     * 使用StackBlur处理Bitmap
     */
    public static Bitmap blurBitmap(Bitmap origin, int radius) {
        NativeBlurProcess blurProcess = new NativeBlurProcess();
        return blurProcess.blur(origin, radius);
    }
}
