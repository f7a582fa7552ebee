/*
 * Bitmap helpers reached through the shared static helper instance: blurring a downscaled copy
 * with RenderScript, masking with a resource image, rounding corners, turning drawables into
 * bitmaps, scaling to exact sizes and compressing a bitmap into a file. The public methods
 * delegate to private routines; roundCorners and saveBitmap first reject null or zero-sized
 * bitmaps, returning null or false. Saving goes through toFile, createFile and ensureDirectory,
 * which turn the path into a file, delete any existing file, create missing parent directories and
 * only then open the stream.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class DrawableRenderer {
    /**
     * BitmapOps holds no fields, so this one instance can be shared by every caller.
     */
    public static final BitmapOps helper = new BitmapOps();

    public static final class BitmapOps {
        /**
         * The flag bits in i pick defaults: mask 4 replaces blurRadius with 20 and mask 8 replaces
         * bitmapScale with 0.3, while obj is ignored; for example i = 12 uses both defaults and i
         * = 4 keeps the given scale.
         */
        public static Bitmap blurWithDefaults(BitmapOps ops, Context context, Bitmap bitmap, float blurRadius, float bitmapScale, int i, Object obj) {
            if ((i & 4) != 0) {
                blurRadius = 20.0f;
            }
            if ((i & 8) != 0) {
                bitmapScale = 0.3f;
            }
            return ops.blur(context, bitmap, blurRadius, bitmapScale);
        }

        public final Bitmap blur(Context context, Bitmap bitmap, float blurRadius, float bitmapScale) {
            // The output size is the input size times bitmapScale, rounded: a 1000x600 bitmap at
            // 0.3 becomes 300x180, so the blur works on fewer pixels and the returned bitmap stays
            // at that smaller size. The last argument false turns off filtering for this
            // downscale.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(((float) bitmap.getWidth()) * bitmapScale), Math.round(((float) bitmap.getHeight()) * bitmapScale), false);

            // 使用 Bitmap 的拷贝方法创建 overlayBitmap
            Bitmap overlayBitmap = Bitmap.createBitmap(scaledBitmap);

            RenderScript rs = RenderScript.create(context);
            ScriptIntrinsicBlur intrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            // Input reads from scaledBitmap while the output writes into the separate
            // overlayBitmap, so the scaled source is not altered by the blur.
            Allocation tmpIn = Allocation.createFromBitmap(rs, scaledBitmap);
            Allocation tmpOut = Allocation.createFromBitmap(rs, overlayBitmap);

            // ScriptIntrinsicBlur accepts only radii above 0 and up to 25 and throws for others;
            // the default of 20 lies in that range.
            intrinsicBlur.setRadius(blurRadius);
            intrinsicBlur.setInput(tmpIn);
            intrinsicBlur.forEach(tmpOut);
            // forEach fills the output allocation; copyTo moves those pixels back into
            // overlayBitmap before it is returned.
            tmpOut.copyTo(overlayBitmap);

            // The script, both allocations and the RenderScript context are released once the
            // result has been copied out.
            intrinsicBlur.destroy();
            tmpIn.destroy();
            tmpOut.destroy();
            rs.destroy();
            return overlayBitmap;

        }

        public final Bitmap applyMask(Context context, Bitmap bitmap, int resId) {
            // A null input is returned at once, before the mask resource is decoded.
            if (bitmap == null) {
                return bitmap;
            }

            // Decode the mask from the resource and scale it to the bitmap dimensions
            Bitmap maskBitmap = scaleBitmap(BitmapFactory.decodeResource(context.getResources(), resId), bitmap.getWidth(), bitmap.getHeight());

            // Create a canvas to draw on the original bitmap
            Canvas canvas = new Canvas(bitmap);

            // Set up a paint with the Xfermode for masking
            Paint paint = new Paint();
            // DST_IN keeps the bitmap's pixels only where the mask has alpha, scaling their alpha
            // by the mask's, so transparent mask areas become transparent. The canvas draws into
            // the given bitmap itself, so it must be mutable and the caller's bitmap is changed in
            // place.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

            // Draw the mask bitmap onto the canvas using the paint
            canvas.drawBitmap(maskBitmap, 0.0f, 0.0f, paint);

            return bitmap;
        }


        public final boolean saveToPath(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
            // Writes at quality 100 without recycling the input; returns false for a blank path, a
            // null or zero-sized bitmap, or a file that cannot be recreated.
            return saveBitmap(bitmap, toFile(path), format, false);
        }

        public final Bitmap roundBitmap(Bitmap bitmap, float radius) {
            // Stroke width 0 skips the border pass, and false keeps the input bitmap usable
            // afterwards.
            return roundCorners(bitmap, radius, 0, 0, false);
        }

        public final Bitmap drawableToBitmap(Drawable drawable, Integer defaultWidth, Integer defaultHeight) {
            // A BitmapDrawable with a bitmap hands back that bitmap; no new bitmap is created in
            // this case.
            if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
                return ((BitmapDrawable) drawable).getBitmap();
            }

            Bitmap createBitmap;
            // When the drawable reports no positive intrinsic size, the given defaults are used,
            // falling back to 1x1 for any that are null.
            if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                // Fallback to default dimensions if intrinsic dimensions are not positive
                int width = (defaultWidth != null) ? defaultWidth : 1;
                int height = (defaultHeight != null) ? defaultHeight : 1;
                // Opaque drawables get RGB_565 at 2 bytes per pixel; any other opacity keeps an
                // alpha channel with ARGB_8888 at 4 bytes.
                createBitmap = Bitmap.createBitmap(width, height, (drawable.getOpacity() != PixelFormat.OPAQUE) ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            } else {
                // Use intrinsic dimensions if they are positive
                createBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), (drawable.getOpacity() != PixelFormat.OPAQUE) ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            }

            Canvas canvas = new Canvas(createBitmap);
            // Bounds are set to the whole canvas so the drawable fills the bitmap; this replaces
            // the drawable's earlier bounds.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return createBitmap;
        }


        /**
         * Scales to the exact target size without keeping the aspect ratio: 200x100 scaled to
         * 50x50 uses factors 0.25 and 0.5. The final true passed to createBitmap turns on
         * filtering for a smoother result.
         */
        public final Bitmap scaleBitmap(Bitmap bitmap, float width, float height) {
            // Get the original dimensions of the bitmap
            int originalWidth = bitmap.getWidth();
            int originalHeight = bitmap.getHeight();

            // Calculate the scale factors for width and height
            float scaleWidth = width / originalWidth;
            float scaleHeight = height / originalHeight;

            // Create a matrix to perform the scaling transformation
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);

            // Create a new bitmap based on the transformed matrix
            return Bitmap.createBitmap(bitmap, 0, 0, originalWidth, originalHeight, matrix, true);
        }

        /**
         * Paints the bitmap through a shader into a rounded rectangle on a new bitmap of the same
         * size and config, so the corner areas outside the rectangle are left unpainted; null or
         * zero-sized input returns null.
         */
        private final Bitmap roundCorners(Bitmap bitmap, float radius, int strokeWidth, int strokeColor, boolean recycleInput) {
            if (isInvalid(bitmap)) {
                return null;
            }

            // Get the dimensions of the input bitmap
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            // Create a paint object for drawing
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The rectangle never extends past the bitmap, so the shader maps source pixels one to
            // one and CLAMP only matters at the very edge.
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);

            // Create an output bitmap with the same dimensions
            Bitmap output = Bitmap.createBitmap(width, height, bitmap.getConfig());
            Canvas canvas = new Canvas(output);

            // Define the bounds for rounded corners and inset by stroke width
            RectF rect = new RectF(0f, 0f, width, height);
            // Insetting by half the stroke keeps a centered stroke inside the bitmap: width 4
            // insets 2 pixels per side, while width 0 leaves the rectangle covering the whole
            // bitmap.
            rect.inset((float) strokeWidth / 2, (float) strokeWidth / 2);
            canvas.drawRoundRect(rect, radius, radius, paint);

            // Draw stroke if strokeWidth is greater than 0
            if (strokeWidth > 0) {
                // Clearing the shader makes the border a solid strokeColor instead of image
                // pixels.
                paint.setShader(null);
                paint.setColor(strokeColor);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                paint.setStrokeCap(Paint.Cap.ROUND);
                canvas.drawRoundRect(rect, radius, radius, paint);
            }

            // Recycle the input bitmap if required
            if (recycleInput && !bitmap.isRecycled()) {
                bitmap.recycle();
            }

            return output;
        }


        private final boolean saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format, boolean recycleInput) {
            // Returns before any stream is opened when the bitmap is empty or the file cannot be
            // made ready.
            if (isInvalid(bitmap) || !createFile(file)) {
                return false;
            }

            boolean success = false;
            try {
                // The stream uses a 64 KB buffer, and the finally block closes it even when
                // compress throws.
                BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file), 65536);
                try {
                    // 100 is the highest quality; the PNG format ignores this value.
                    success = bitmap.compress(format, 100, outputStream);
                    if (recycleInput && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                } finally {
                    outputStream.close();
                }
            } catch (Throwable th) {
                // Errors from opening, compressing or closing are only printed; success keeps
                // whatever compress returned before the error, so a failure while closing after a
                // good compress still yields true.
                th.printStackTrace();
            }
            return success;
        }

        private final File toFile(String str) {
            // Null, empty or whitespace-only paths give null, which createFile then rejects.
            if (isBlank(str)) {
                return null;
            }
            return new File(str);
        }

        private final boolean isBlank(String str) {
            if (str == null) {
                return true;
            }
            int length = str.length();
            for (int i = 0; i < length; i++) {
                if (!Character.isWhitespace(str.charAt(i))) {
                    return false;
                }
            }
            return true;
        }

        private final boolean isInvalid(Bitmap bitmap) {
            return bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
        }

        private final boolean ensureDirectory(File file) {
            if (file == null) {
                return false;
            }
            // An existing path counts only if it is a directory; otherwise mkdirs creates the
            // whole missing tree and reports whether that worked.
            return file.exists() ? file.isDirectory() : file.mkdirs();
        }

        private final boolean createFile(File file) {
            if (file == null) {
                return false;
            }
            // An existing file is deleted first so the write starts from an empty file; if the
            // delete fails, nothing is created and false is returned.
            if (!file.exists() || file.delete()) {
                if (ensureDirectory(file.getParentFile())) {
                    try {
                        return file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                        return false;
                    }
                }
            }
            return false;
        }
    }
}
