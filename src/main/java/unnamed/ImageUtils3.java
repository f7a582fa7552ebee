/*
 * Provides bitmap and drawable helpers: decoding image files at a reduced sample size and rotating
 * them by an angle read from their EXIF data, cropping or rounding bitmaps to a target size,
 * compositing one drawable over another, and drawing a bitmap into a rectangle by tiling,
 * stretching, centring or covering. decodeOrientedBitmap chains getExifOrientation,
 * decodeSampledBitmapFile and rotateBitmap, and drawWithMode picks a drawBitmap helper from the
 * MODE_ constants. getRealPathFromUri turns a content URI into a path, branching by platform level
 * to getKitKatPath, which classifies the URI by authority or scheme and resolves it through
 * getDataColumn. The class holds no state and every method is static.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ImageUtils3 {
    /**
     * Mode values accepted by drawWithMode; any other value makes it draw nothing for a bitmap
     * drawable, since its switch has no default.
     */
    public static final int MODE_TILE = 0;
    public static final int MODE_STRETCH = 1;
    public static final int MODE_CENTER = 2;

    /**
     * Draws the background at its intrinsic size, then the foreground at its own intrinsic size
     * anchored at the top-left corner, into a new ARGB bitmap whose size is the background's, so a
     * larger foreground is cut off at the edges. Both intrinsic sizes must be positive: drawables
     * without one report -1, and Bitmap.createBitmap rejects non-positive dimensions.
     */
    public static Drawable overlayDrawables(Context context, Drawable background, Drawable foreground) {
        int height = background.getIntrinsicHeight();
        int width = background.getIntrinsicWidth();
        Bitmap combined = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(combined);
        int fgHeight = foreground.getIntrinsicHeight();
        int fgWidth = foreground.getIntrinsicWidth();
        background.setBounds(0, 0, width, height);
        background.draw(canvas);
        foreground.setBounds(0, 0, fgWidth, fgHeight);
        foreground.draw(canvas);
        BitmapDrawable result = new BitmapDrawable(combined);
        // Ties the drawable's target density to the current display so its intrinsic size is
        // computed for that screen.
        result.setTargetDensity(context.getResources().getDisplayMetrics());
        return result;
    }

    /**
     * Reads the EXIF angle before decoding, then rotates only when the angle is non-zero. Any
     * exception, including a null bitmap from a failed decode reaching rotateBitmap, is logged and
     * turned into a null result.
     */
    public static Bitmap decodeOrientedBitmap(String imagePath, int width, int height) {
        try {
            int orientation = getExifOrientation(imagePath);
            Bitmap bitmap = decodeSampledBitmapFile(imagePath, width, height);
            return orientation == 0 ? bitmap : rotateBitmap(orientation, bitmap);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Scales the source uniformly until it covers targetWidth x targetHeight, then cuts out the
     * centred target-size region. The scale starts as targetHeight/sourceHeight and switches to
     * targetWidth/sourceWidth when the width would fall short. Example: 400x200 to 100x100 gives
     * scale 0.5, a 200x100 scaled copy, leftover 100, so x = 50 and y = 0. A null source, or one
     * already at the target size, is returned unchanged without copying.
     */
    public static Bitmap centerCropBitmap(Bitmap source, int targetWidth, int targetHeight) {
        if (source == null) {
            return source;
        } else {
            int sourceWidth = source.getWidth();
            int sourceHeight = source.getHeight();
            if (sourceWidth == targetWidth && sourceHeight == targetHeight) {
                return source;
            } else {
                Matrix matrix = new Matrix();
                float sX = (float)targetHeight / (float)sourceHeight;
                float sY = sX;
                if ((float)sourceWidth * sX < (float)targetWidth) {
                    sY = (float)targetWidth / (float)sourceWidth;
                }

                matrix.postScale(sY, sY);
                float leftover = (float)sourceWidth * sY - (float)targetWidth;
                float heightOffset = (float)sourceHeight * sY - (float)targetHeight;
                // With a covering scale one side already equals its target, so both overshoots
                // being non-positive means the scaled copy is the target size and no second crop
                // is needed.
                if (leftover <= 0.0F && heightOffset <= 0.0F) {
                    return Bitmap.createBitmap(source, 0, 0, sourceWidth, sourceHeight, matrix, true);
                } else {
                    Bitmap scaled = Bitmap.createBitmap(source, 0, 0, sourceWidth, sourceHeight, matrix, true);
                    // Halving the truncated overshoot centres the crop; an overshoot of 101.6
                    // casts to 101 and gives an offset of 50.
                    int x = leftover > 0.0F ? (int)leftover / 2 : 0;
                    int y = heightOffset > 0.0F ? (int)heightOffset / 2 : 0;
                    return Bitmap.createBitmap(scaled, x, y, targetWidth, targetHeight);
                }
            }
        }
    }

    /**
     * Bitmap drawables go to the helper chosen by mode and are skipped when their bitmap is null
     * or recycled; nine-patch drawables are stretched to the bounds through their own draw,
     * ignoring mode and paint; any other drawable type draws nothing.
     */
    public static void drawWithMode(Canvas canvas, Drawable drawable, int mode, int left, int top, int right, int bottom, Paint paint) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                switch (mode) {
                    case MODE_TILE:
                        drawBitmapTiled(canvas, bitmap, left, top, right, bottom, paint);
                        break;
                    case MODE_STRETCH:
                        drawBitmapStretched(canvas, bitmap, left, top, right, bottom, paint);
                        break;
                    case MODE_CENTER:
                        drawBitmapCenter(canvas, bitmap, left, top, right, bottom, paint);
                }
            }
        } else if (drawable instanceof NinePatchDrawable) {
            drawable.setBounds(left, top, right, bottom);
            drawable.draw(canvas);
        }

    }

    /**
     * Returns a new bitmap rotated clockwise by angle degrees; createBitmap sizes the result to
     * the rotated bounds, so 90 or 270 swaps width and height. Filtering is on for smoother
     * results.
     */
    public static Bitmap rotateBitmap(int angle, Bitmap oldBitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate((float)angle);
        return Bitmap.createBitmap(oldBitmap, 0, 0, oldBitmap.getWidth(), oldBitmap.getHeight(), matrix, true);
    }

    /**
     * Sets m to map a srcW x srcH source onto the rectangle from (dstX0, dstY0) to (dstX1, dstY1);
     * preScale applies the scale before the translation. Each scale is enlarged by 1%, so a
     * 100-wide source into a 200-wide rectangle scales by 2.02 and slightly overshoots it. A zero
     * srcW or srcH gives an infinite scale.
     */
    public static void setFitMatrix(Matrix m, int srcW, int srcH, int dstX0, int dstY0, int dstX1, int dstY1) {
        m.setTranslate((float)dstX0, (float)dstY0);
        m.preScale((float)((double)(dstX1 - dstX0) * 1.01D / (double)srcW), (float)((double)(dstY1 - dstY0) * 1.01D / (double)srcH));
    }

    /**
     * Compares the URI authority with a decrypted constant; a URI with no authority yields null,
     * which equals never matches.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return StringDecryptor.decrypt("").equals(uri.getAuthority());
    }

    /**
     * Same authority check; getKitKatPath only tries it after isExternalStorageDocument fails.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return StringDecryptor.decrypt("").equals(uri.getAuthority());
    }

    /**
     * Same authority check; getKitKatPath only tries it after isDownloadsDocument fails.
     */
    public static boolean isMediaDocument(Uri uri) {
        return StringDecryptor.decrypt("").equals(uri.getAuthority());
    }

    /**
     * Same authority check; getKitKatPath only applies it to URIs that are not document URIs.
     */
    public static boolean isGooglePhotosUri(Uri uri) {
        return StringDecryptor.decrypt("").equals(uri.getAuthority());
    }

    /**
     * Builds a targetWidth x targetHeight bitmap with rounded corners showing the centre-cropped
     * source. Unlike centerCropBitmap it makes no scaled copy: it shrinks the source rectangle to
     * the area that maps onto the target at the covering scale and lets drawBitmap scale it.
     * Example: a 400x200 source to 100x100 gives scale 0.5, w = 400 - 200 = 200, x = 100, h = 0,
     * so src becomes (100, 0, 300, 200).
     */
    public static Bitmap getRoundedCroppedBitmap(Bitmap source, float radius, int targetWidth, int targetHeight) {
        if (source == null) {
            return source;
        } else {
            int sourceWidth = source.getWidth();
            int sourceHeight = source.getHeight();
            Rect src = new Rect(0, 0, sourceWidth, sourceHeight);
            if (sourceWidth != targetWidth || sourceHeight != targetHeight) {
                float sX = (float)targetHeight / (float)sourceHeight;
                float sY = sX;
                if ((float)sourceWidth * sX < (float)targetWidth) {
                    sY = (float)targetWidth / (float)sourceWidth;
                }

                float leftover = (float)sourceWidth * sY - (float)targetWidth;
                float heightOffset = (float)sourceHeight * sY - (float)targetHeight;
                if (leftover > 0.0F || heightOffset > 0.0F) {
                    float w = (float)sourceWidth - (float)targetWidth / sY;
                    int x = w > 0.0F ? (int)w / 2 : 0;
                    float h = (float)sourceHeight - (float)targetHeight / sY;
                    int y = h > 0.0F ? (int)h / 2 : 0;
                    src.set(x, y, sourceWidth - x, sourceHeight - y);
                }
            }

            Bitmap output = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint();
            Rect dst = new Rect(0, 0, output.getWidth(), output.getHeight());
            RectF rectF = new RectF(dst);
            paint.setAntiAlias(true);
            // Clears the output to transparent, then paints a rounded rectangle that acts as a
            // mask for the next draw.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(-12434878);
            canvas.drawRoundRect(rectF, radius, radius, paint);
            // SRC_IN keeps source pixels only where the mask has alpha and takes its colour from
            // the source, so the corners stay transparent and the mask colour never shows.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(source, src, dst, paint);
            return output;
        }
    }

    /**
     * Applies the same rounded-corner masking as getRoundedCroppedBitmap at the source's own size
     * with no crop; a null source returns null.
     */
    public static Bitmap getRoundedBitmap(Bitmap source, float radius) {
        if (source == null) {
            return null;
        } else {
            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint();
            Rect dst = new Rect(0, 0, source.getWidth(), source.getHeight());
            RectF rectF = new RectF(dst);
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(-12434878);
            canvas.drawRoundRect(rectF, radius, radius, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(source, dst, dst, paint);
            return output;
        }
    }

    /**
     * Like overlayDrawables, but places the foreground at its intrinsic size in the top-right
     * corner, inset 5 dp from the top and right edges. Example: a 100 px wide background, a 20 px
     * badge and 5 dp = 10 px give a translation of x = 70, y = 10.
     */
    public static Drawable overlayBadge(Context context, Drawable background, Drawable foreground) {
        int height = background.getIntrinsicHeight();
        int width = background.getIntrinsicWidth();
        Bitmap combined = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(combined);
        int fgHeight = foreground.getIntrinsicHeight();
        int fgWidth = foreground.getIntrinsicWidth();
        background.setBounds(0, 0, width, height);
        background.draw(canvas);
        // Save and restore scope the translation to the foreground draw.
        canvas.save();
        canvas.translate((float)(width - fgWidth - DensityUtils2.dpToPx(5.0F)), (float)DensityUtils2.dpToPx(5.0F));
        foreground.setBounds(0, 0, fgWidth, fgHeight);
        foreground.draw(canvas);
        canvas.restore();
        BitmapDrawable result = new BitmapDrawable(combined);
        result.setTargetDensity(context.getResources().getDisplayMetrics());
        return result;
    }

    /**
     * Decodes in two passes over the file: the first reads only the dimensions, the second decodes
     * with inSampleSize set, so the full-resolution image is never held in memory. An IOException
     * gives null, and BitmapFactory also returns null for data it cannot decode.
     */
    public static Bitmap decodeSampledBitmapFile(String imagePath, int width, int height) {
        try {
            File imgFile = new File(imagePath);
            BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(imgFile)) {
                BitmapFactory.decodeStream(in, (Rect)null, options1);
            }

            // Largest power-of-two sample size that keeps the image at least the requested size
            int scale;
            // Example: a 4000x3000 image with a 900x900 request doubles to scale 2, then stops
            // because 3000/2/2 = 750 is under 900, decoding to 2000x1500. If the bounds pass
            // fails, outWidth is -1 and scale stays 1.
            for(scale = 1; options1.outWidth / scale / 2 >= width && options1.outHeight / scale / 2 >= height; scale *= 2) {
            }

            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = scale;
            try (FileInputStream in = new FileInputStream(imgFile)) {
                return BitmapFactory.decodeStream(in, (Rect)null, options2);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Tiles only when the bitmap fits inside the bounds on both axes, otherwise falls back to
     * stretching. The repeating shader is anchored at the canvas origin, so translating to (left,
     * top) and drawing a rectangle from (0, 0) aligns the first tile with the top-left corner.
     */
    public static void drawBitmapTiled(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint p) {
        if (bitmap.getWidth() <= right - left && bitmap.getHeight() <= bottom - top) {
            Rect r = new Rect(0, 0, right - left, bottom - top);
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            Shader oldShader = p.getShader();
            p.setShader(shader);
            canvas.save();
            canvas.translate((float)left, (float)top);
            canvas.drawRect(r, p);
            // Puts the caller's shader back so the shared paint is unchanged after the call.
            p.setShader(oldShader);
            canvas.restore();
        } else {
            drawBitmapStretched(canvas, bitmap, left, top, right, bottom, p);
        }

    }

    /**
     * Scales each axis separately so the bitmap fills the bounds exactly, ignoring aspect ratio; a
     * 50x50 bitmap in 200x100 bounds draws at scale 4 by 2.
     */
    public static void drawBitmapStretched(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint p) {
        float dx = (float)(right - left) / (float)bitmap.getWidth();
        float dy = (float)(bottom - top) / (float)bitmap.getHeight();
        canvas.save();
        canvas.translate((float)left, (float)top);
        canvas.scale(dx, dy);
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, p);
        canvas.restore();
    }

    /**
     * Draws at natural size, centred, when the bitmap fits; otherwise scales it down uniformly to
     * fit inside the bounds and centres it, so nothing is cut off and the bitmap is never
     * enlarged.
     */
    public static void drawBitmapCenter(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint p) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int svgWidth = right - left;
        int svgHeight = bottom - top;
        canvas.save();
        if (w <= svgWidth && h <= svgHeight) {
            canvas.translate((float)(left + (svgWidth - w) / 2), (float)(top + (svgHeight - h) / 2));
        } else if (svgWidth * h > svgHeight * w) {
            float scale = (float)svgHeight / (float)h;
            float dx = (float)(left + (svgWidth - (int)((float)w * scale)) / 2);
            float dy = (float)(top + (svgHeight - (int)((float)h * scale)) / 2);
            canvas.translate(dx, dy);
            canvas.scale(scale, scale);
        } else {
            float scale = (float)svgWidth / (float)w;
            float dx = (float)(left + (svgWidth - (int)((float)w * scale)) / 2);
            float dy = (float)(top + (svgHeight - (int)((float)h * scale)) / 2);
            canvas.translate(dx, dy);
            canvas.scale(scale, scale);
        }

        canvas.drawBitmap(bitmap, 0.0F, 0.0F, p);
        canvas.restore();
    }

    // Scales the bitmap to cover the bounds, centred and clipped to them
    public static void drawBitmapCropped(Canvas canvas, Bitmap bitmap, int left, int top, int right, int bottom, Paint p) {
        // A null bitmap draws nothing.
        if (bitmap == null) {
        } else {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            int svgWidth = right - left;
            int svgHeight = bottom - top;
            canvas.save();
            // The clip stops the part of the cover-scaled bitmap that overflows the bounds from
            // being drawn.
            canvas.clipRect(left, top, right, bottom);
            // The inverse of drawBitmapCenter's test: scaling by the larger factor makes the
            // bitmap cover the bounds. Example: a 400x100 bitmap in 200x200 bounds gives scale 2,
            // drawn 800x200 at dx = left - 300.
            if (svgWidth * h < svgHeight * w) {
                float scale = (float)svgHeight / (float)h;
                float dx = (float)(left + (svgWidth - (int)((float)w * scale)) / 2);
                float dy = (float)(top + (svgHeight - (int)((float)h * scale)) / 2);
                canvas.translate(dx, dy);
                canvas.scale(scale, scale);
            } else {
                float scale = (float)svgWidth / (float)w;
                float dx = (float)(left + (svgWidth - (int)((float)w * scale)) / 2);
                float dy = (float)(top + (svgHeight - (int)((float)h * scale)) / 2);
                canvas.translate(dx, dy);
                canvas.scale(scale, scale);
            }

            canvas.drawBitmap(bitmap, 0.0F, 0.0F, p);
            canvas.restore();
        }
    }

    /**
     * On KitKat and later defers to getKitKatPath; earlier versions query the content resolver for
     * one decrypted column and return its value from the first row, or null when the query gives
     * no cursor.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        String realPath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            realPath = getKitKatPath(context, contentUri);
        } else {
            if (contentUri != null) {
                String uriString = contentUri.toString();
                // A URI whose text after its first 10 characters starts with a decrypted prefix
                // returns null; substring throws for URIs shorter than 10 characters.
                if (uriString.substring(10, uriString.length()).startsWith(StringDecryptor.decrypt(""))) {
                    return null;
                }
            }

            String[] proj = new String[]{StringDecryptor.decrypt("")};
            Cursor cursor = context.getContentResolver().query(contentUri, proj, (String)null, (String[])null, (String)null);
            if (cursor != null) {
                cursor.moveToFirst();
                int column_index = cursor.getColumnIndex(proj[0]);
                realPath = cursor.getString(column_index);
                cursor.close();
            } else {
                realPath = null;
            }

            return realPath;
        }

        return realPath;
    }

    @TargetApi(19)
    public static String getKitKatPath(Context context, Uri uri) {
        String selection = null;
        String[] selectionArgs = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(StringDecryptor.decrypt(""));
                String type = split[0];
                if (StringDecryptor.decrypt("").equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + StringDecryptor.decrypt("") + split[1];
                }
            } else {
                if (isDownloadsDocument(uri)) {
                    String id = DocumentsContract.getDocumentId(uri);
                    // Long.valueOf throws NumberFormatException when the document id is not a
                    // plain number.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse(StringDecryptor.decrypt("")), Long.valueOf(id).longValue());
                    return getDataColumn(context, contentUri, (String)null, (String[])null);
                }

                if (isMediaDocument(uri)) {
                    String docId = DocumentsContract.getDocumentId(uri);
                    String[] split = docId.split(StringDecryptor.decrypt(""));
                    String type = split[0];
                    Uri contentUri = null;
                    if (StringDecryptor.decrypt("").equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if (StringDecryptor.decrypt("").equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if (StringDecryptor.decrypt("").equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }

                    StringDecryptor.decrypt("");
                    // split[1] exists only if the document id contains the separator; otherwise
                    // this throws ArrayIndexOutOfBoundsException.
                    selectionArgs = new String[]{split[1]};
                    selection = StringDecryptor.decrypt("");
                    return getDataColumn(context, (Uri)contentUri, selection, selectionArgs);
                }
            }
        } else {
            if (StringDecryptor.decrypt("").equalsIgnoreCase(uri.getScheme())) {
                if (isGooglePhotosUri(uri)) {
                    return uri.getLastPathSegment();
                }

                return getDataColumn(context, uri, (String)null, (String[])null);
            }

            if (StringDecryptor.decrypt("").equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        }

        return null;
    }

    /**
     * Queries uri with the given selection for one decrypted column and returns its value from the
     * first row, or null when there is no cursor or no rows. The finally block closes the cursor
     * on every path, including the early return and a missing-column exception from
     * getColumnIndexOrThrow.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        StringDecryptor.decrypt("");
        String[] projection = new String[]{StringDecryptor.decrypt("")};
        Cursor cursor = null;

        String result;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, (String)null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }

            int column_index = cursor.getColumnIndexOrThrow(StringDecryptor.decrypt(""));
            result = cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }

        return result;
    }

    public static int getExifOrientation(String filepath) {
        int degree = 0;
        ExifInterface exif = null;

        try {
            exif = new ExifInterface(filepath);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (exif != null) {
            // Maps the integer attribute values 3, 6 and 8 to 180, 90 and 270 degrees; the default
            // of 1, any other value and a file ExifInterface cannot open all give 0.
            int orientation = exif.getAttributeInt(StringDecryptor.decrypt(""), 1);
            switch (orientation) {
                case 3:
                    degree = 180;
                    break;
                case 6:
                    degree = 90;
                    break;
                case 8:
                    degree = 270;
            }
        }

        StringDecryptor.decrypt("");
        String degreeText = StringDecryptor.decrypt("") + degree;

        return degree;
    }
}
