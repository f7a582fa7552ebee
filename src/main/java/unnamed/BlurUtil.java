package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurUtil {

  public static Bitmap blur(Context context, Bitmap bitmap, int r) throws RSRuntimeException {
    RenderScript rs = null;
    Allocation overlayAlloc = null;
    Allocation outAlloc = null;
    ScriptIntrinsicBlur blur = null;
    try {
      rs = RenderScript.create(context);
      rs.setMessageHandler(new RenderScript.RSMessageHandler());
      overlayAlloc = Allocation.createFromBitmap(
          rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
      outAlloc = Allocation.createTyped(rs, overlayAlloc.getType());
      blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
      blur.setInput(overlayAlloc);
      blur.setRadius(r);
      blur.forEach(outAlloc);
      outAlloc.copyTo(bitmap);

      return bitmap;
    } finally {
      if (rs != null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          RenderScript.releaseAllContexts();
        } else {
          rs.destroy();
        }
      }
      if (overlayAlloc != null) {
        overlayAlloc.destroy();
      }
      if (outAlloc != null) {
        outAlloc.destroy();
      }
      if (blur != null) {
        blur.destroy();
      }
    }

  }
}
