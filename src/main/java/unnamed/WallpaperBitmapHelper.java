package unnamed;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/** Fits a picture to the size the system wants for a static wallpaper. */
public class WallpaperBitmapHelper {

    /** The wallpaper width the system asks for, or the screen's width when it asks for none. */
    public static int getDesiredWidth(Context context) {
        int width = WallpaperManager.getInstance(context).getDesiredMinimumWidth();
        return width > 0 ? width : screenMetrics(context).widthPixels;
    }

    /** The wallpaper height the system asks for, or the screen's height when it asks for none. */
    public static int getDesiredHeight(Context context) {
        int height = WallpaperManager.getInstance(context).getDesiredMinimumHeight();
        return height > 0 ? height : screenMetrics(context).heightPixels;
    }

    /** The picture scaled to cover the desired size and cut to it around its centre. */
    public static Bitmap prepareBitmap(Context context, Bitmap source) {
        int targetWidth = getDesiredWidth(context);
        int targetHeight = getDesiredHeight(context);
        if (targetWidth <= 0 || targetHeight <= 0 || source.getWidth() <= 0 || source.getHeight() <= 0) {
            return source;
        }
        float scale = Math.max((float) targetWidth / source.getWidth(), (float) targetHeight / source.getHeight());
        int scaledWidth = Math.max(targetWidth, Math.round(source.getWidth() * scale));
        int scaledHeight = Math.max(targetHeight, Math.round(source.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, true);
        return Bitmap.createBitmap(scaled, (scaledWidth - targetWidth) / 2, (scaledHeight - targetHeight) / 2, targetWidth, targetHeight);
    }

    private static DisplayMetrics screenMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }
}
