/*
 * Static bitmap and drawable helpers with no mutable state. They decode image files with
 * power-of-two subsampling and EXIF-based rotation, scale, center-crop and round bitmaps, draw a
 * bitmap into a canvas rectangle by tile, stretch, center or center-crop rules, composite a badge
 * over a drawable, encode PNG bytes, and turn a Uri into a file path. decodeOrientedBitmap chains
 * getExifOrientation, decodeSampledBitmap and rotateBitmap. drawDrawableWithMode dispatches on the
 * MODE_ constants to the drawBitmap methods, and tiling falls back to stretching. Path lookup runs
 * getPathCompat into getPathFromUri, which sorts the Uri by authority or scheme and queries one
 * column through getDataColumn.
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ImageUtils2 {

	/**
	 * Mode values read by drawDrawableWithMode; for a BitmapDrawable, any other value draws
	 * nothing.
	 */
	public static final int MODE_TILE = 0;
	public static final int MODE_STRETCH = 1;
	public static final int MODE_CENTER = 2;
	
	private static final String LOG_TAG = StringDecryptor.decrypt("");

	/**
	 * Decodes the image file at path, doubling the sample size while the decoded
	 * image would still be at least maxWidth x maxHeight.
	 * @return 	The sampled bitmap, or null if the file does not exist
	 */
	public static Bitmap decodeSampledBitmap(String path, int maxWidth, int maxHeight) {
		try {
			File file = new File(path);
			final BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass only fills options.outWidth and options.outHeight, so bmp holds no
			// pixels and no full-size bitmap is allocated.
			options.inJustDecodeBounds = true;
			final Bitmap bmp;
			try (FileInputStream in = new FileInputStream(file)) {
				bmp = BitmapFactory.decodeStream(in,null,options);
			}
			int sampleSize = 1;
			// Doubles while halving again would still cover both limits. Example: a 4000x3000 file
			// with limits 1000x750 gives 2, then 4, and stops at 4 because 4000/4/2 = 500 is below
			// 1000, so the result is 1000x750.
			while (options.outWidth / sampleSize / 2 >= maxWidth
					&& options.outHeight / sampleSize / 2 >= maxHeight) {
				sampleSize *= 2;
			}
			final BitmapFactory.Options options2 = new BitmapFactory.Options();
			options2.inSampleSize = sampleSize;
			// The first stream was consumed by the bounds pass, so the file is reopened for the
			// real decode.
			try (FileInputStream in = new FileInputStream(file)) {
				return BitmapFactory.decodeStream(in,null,options2);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Target sizes are truncated toward zero; a 101 px side at scale 0.5 becomes 50.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap ,float scale) {
		return scaleBitmapTo(bitmap, (int)((float)bitmap.getWidth()*scale),
				(int)((float)bitmap.getHeight()*scale));
	}

	public static boolean isGooglePhotosUri(Uri uri) {
		return StringDecryptor.decrypt("").equals(uri.getAuthority());
	}

	public static Bitmap decodeOrientedBitmap( String path, int maxWidth, int maxheight) {
		try {
			// The EXIF data is read from the file path before decoding, and the result is already
			// in degrees (0, 90, 180 or 270).
			int orientation = getExifOrientation(path);
			Bitmap bitmap = decodeSampledBitmap(path,maxWidth,maxheight);
			// Skipping rotation for 0 degrees returns the decoded bitmap without making an extra
			// copy.
			if(orientation == 0)
				return bitmap;
			// If decoding returned null, rotateBitmap throws; the catch below turns that into a
			// null result.
			return rotateBitmap(orientation, bitmap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Draw a Bitmap in the rectangle which is defined by (x0, y0) and (x1, y1) (these are coordinates of the
	 * upper-left and lower-right corner of the rectangle respectively) and keep aspect ratio of the Bitmap.
	 */
    public static void drawBitmapCentered(Canvas c, Bitmap bitmap, int x0, int y0, int x1, int y1, Paint paint) {
    	int srcWidth = bitmap.getWidth();
    	int srcHeight = bitmap.getHeight();
    	int dstWidth = x1 - x0;
    	int dstHeight = y1 - y0;

    	// save and restore keep the translate and scale from leaking into the caller's later
    	// drawing on this canvas.
    	c.save();
    	// A bitmap that already fits is only centered, never enlarged.
    	if (srcWidth <= dstWidth && srcHeight <= dstHeight) {
    		c.translate(x0 + (dstWidth - srcWidth)/2, y0 + (dstHeight - srcHeight)/2);
    	}
    	else if ((dstWidth * srcHeight) > (dstHeight * srcWidth)) {
    		float scale = (float)dstHeight / (float)srcHeight;
    		c.translate(x0 + (dstWidth - (int)(scale*srcWidth)) / 2, y0 + (dstHeight - (int)(scale*srcHeight)) / 2);
    		c.scale(scale, scale);
    	}
    	else {
    		float scale = (float)dstWidth / (float)srcWidth;
    		c.translate(x0 + (dstWidth - (int)(scale*srcWidth)) / 2, y0 + (dstHeight - (int)(scale*srcHeight)) / 2);
    		c.scale(scale, scale);
    	}

    	c.drawBitmap(bitmap, 0, 0, paint);
    	c.restore();
    }

    public static byte[] bitmapToPngBytes(Bitmap bitmap) {
    	ByteArrayOutputStream blob = null;
    	byte[] photo = null;
    	try {
    		blob = new ByteArrayOutputStream();
    		// PNG is lossless, so the quality value of 100 has no effect. If compress throws,
    		// photo stays null and null is returned.
    		bitmap.compress(Bitmap.CompressFormat.PNG, 100, blob);
    		photo = blob.toByteArray();
    	} catch (Exception e) {
    		e.printStackTrace();
    	} finally {
    		try {
					if (blob != null) {
					    blob.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
    	}
    	return photo;
    }

    /**
     * Resolves a document, content or file Uri to a file system path.
     * Returns null when no path can be determined.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
	public static String getPathFromUri(final Context context, final Uri uri) {
    	// DocumentsContract exists only from KitKat on, so document handling is skipped on older
    	// versions.
    	final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
		if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
			if(isExternalStorageDocument(uri)) {
				final String docId = DocumentsContract.getDocumentId(uri);
		        // The document id is split on a separator string, with split[0] as the type and
		        // split[1] as the rest. An id without the separator makes split[1] throw.
		        final String[] split = docId.split(StringDecryptor.decrypt(""));
		        final String type = split[0];
		        if (StringDecryptor.decrypt("").equalsIgnoreCase(type)) {
		        	// Only one storage type is mapped to a path here; any other type falls through
		        	// to the final return null.
		        	return Environment.getExternalStorageDirectory() + StringDecryptor.decrypt("")  + split[1];
		        }
			}
			else if(isDownloadsDocument(uri)) {
		        final String docId = DocumentsContract.getDocumentId(uri);
		        final Uri contentUri = ContentUris.withAppendedId(
			        Uri.parse(StringDecryptor.decrypt("")),
			        Long.valueOf(docId));
		        return getDataColumn(context, contentUri, null, null);
			}

			else if(isMediaDocument(uri)) {
		        final String docId = DocumentsContract.getDocumentId(uri);
		        final String[] split = docId.split(StringDecryptor.decrypt(""));
		        final String type = split[0];
		        Uri contentUri = null;
		        // The type picks the MediaStore collection to query; if no type matches,
		        // contentUri stays null.
		        if (StringDecryptor.decrypt("").equals(type)) {
		            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		        } else if (StringDecryptor.decrypt("").equals(type)) {
		            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		        } else if (StringDecryptor.decrypt("").equals(type)) {
		            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		        }
		        StringDecryptor.decrypt("");
		        // The selection is filled with split[1] as its only argument, so the query matches
		        // that single media item.
		        final String selection = StringDecryptor.decrypt("");
		        final String[] selectionArgs = new String[] {
		            split[1]
		        };
		        return getDataColumn(context, contentUri, selection, selectionArgs);
			}
		}
		else if (StringDecryptor.decrypt("").equalsIgnoreCase(uri.getScheme())) {
			if (isGooglePhotosUri(uri)) {
				// For these Uris the last path segment is returned directly instead of being
				// queried.
				return uri.getLastPathSegment();
			}
			return getDataColumn(context, uri, null, null);
		}
		else if (StringDecryptor.decrypt("").equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		return null;
    }

    public static Drawable overlayCornerBadge(Context context,Drawable base, Drawable badge) {
    	int height = base.getIntrinsicHeight();
    	int width = base.getIntrinsicWidth();

    	int badgeHeight = badge.getIntrinsicHeight();
    	int badgeWidth = badge.getIntrinsicWidth();
    	Bitmap bitmap = Bitmap.createBitmap(width, height,	Bitmap.Config.ARGB_8888);
    	Canvas canvas = new Canvas(bitmap);
    	base.setBounds(0, 0, width, height);

    	base.draw(canvas);
    	canvas.save();


    	// The badge is drawn at its intrinsic size, with its right edge and top edge each inset 5
    	// dp from the base's edges.
    	canvas.translate(width - badgeWidth - DisplayUtils.dpToPx(5.0F),
    			DisplayUtils.dpToPx(5.0F));
    	badge.setBounds(0, 0, badgeWidth, badgeHeight);
    	badge.draw(canvas);
    	canvas.restore();
    	// setTargetDensity makes the new drawable scale by the display density rather than by the
    	// bitmap's default density.
    	final BitmapDrawable ret = new BitmapDrawable(bitmap);
    	ret.setTargetDensity(context.getResources().getDisplayMetrics());
    	return ret;
    }

    public static void setFitMatrix(Matrix m,int srcX, int srcY,int dstX0,int dstY0,
    		int dstX1, int dstY1) {
    	// The translate is set first and the scale is pre-concatenated, so points are scaled
    	// before being moved to (dstX0, dstY0).
    	m.setTranslate(dstX0, dstY0);

    	// Each factor is the destination size over the source size, enlarged by 1%. Example: srcX
    	// 100 into a width of 200 gives 2.02, so the far edge lands at dstX0 + 202.
    	m.preScale((float)((dstX1-dstX0)*1.01/srcX),(float)((dstY1-dstY0)*1.01/srcY));
    }

    public static boolean isExternalStorageDocument(Uri uri) {
		return StringDecryptor.decrypt("").equals(uri.getAuthority());
	}

    public static Bitmap scaleCropBitmap(Bitmap bitmap, int newWidth, int newHeight) {
    	if(bitmap == null)
    		return bitmap;
   		int width = bitmap.getWidth();
   		int height = bitmap.getHeight();
   		// The same instance is returned when the size already matches, so callers can't rely on
   		// getting a copy.
   		if(width == newWidth && height == newHeight)
	   		return bitmap;
   		Matrix matrix = new Matrix();
   		// The scale is chosen to cover the target: the height ratio is used unless it leaves the
   		// width short. Example: 400x200 to 100x100 gives scale 0.5, scaled size 200x100, deltaX
   		// 100 and deltaY 0.
   		float scale = (float) newHeight / height;
   		if(scale*width < newWidth)
   			scale = (float) newWidth / width;
   		matrix.postScale(scale, scale);
   		float deltaX = (scale*width) - newWidth;
   		float deltaY = (scale*height) - newHeight;
   		// Scale, then crop the centre when the scaled bitmap is larger than requested
   		if(deltaX > 0 || deltaY > 0) {
   			bitmap = Bitmap.createBitmap(bitmap, 0, 0,
   				width, height, matrix, true);
   			// The cast binds to deltaX before the division, so this is integer halving; 100 gives
   			// a crop offset of 50.
   			if(deltaX > 0)
   				deltaX = (int)deltaX/2;
   			else deltaX = 0;
   			if(deltaY > 0)
   				deltaY = (int)deltaY/2;
   			else deltaY = 0;
   			// Takes the centered newWidth x newHeight window out of the scaled bitmap, so 200x100
   			// becomes its middle 100x100.
   			bitmap = Bitmap.createBitmap(bitmap, (int)deltaX, (int)deltaY, newWidth, newHeight);
   		}
   		else
   			bitmap = Bitmap.createBitmap(bitmap, 0, 0,
   				width, height, matrix, true);
		return bitmap;
	}

	public static Bitmap toRoundedBitmap(Bitmap bitmap, float pixels, int newWidth, int newHeight) {
    	if(bitmap == null)
    		return bitmap;
		final int width = bitmap.getWidth();
		final int height = bitmap.getHeight();
		final Rect rect;
		rect = new Rect( 0, 0, width, height);
		// The crop is worked out in source pixels, so the source rect shrinks instead of a scaled
		// copy being made.
		if(!(width == newWidth && height == newHeight)) {
			float scale = (float) newHeight / height;
			if(scale*width < newWidth)
				scale = (float) newWidth / width;
			float deltaX = (float)(scale*width) - newWidth;
			float deltaY = (float)(scale*height) - newHeight;
			if(deltaX > 0 || deltaY > 0) {
				// This is the source width that falls outside the target once scaled. Example:
				// 400x200 to 100x100 gives scale 0.5 and deltaX 400 - 200 = 200, so rect becomes
				// (100, 0, 300, 200), the central square.
				deltaX = (float)((width) - ((newWidth) / scale));
				if(!(deltaX > 0))
					deltaX = 0;
				deltaY = (float)((height) - (float)((newHeight / scale)));
				if(!(deltaY > 0))
					deltaY = 0;
				final Rect newRect = new Rect(((int)deltaX/2),((int)deltaY/2), (width-((int)deltaX/2)), (height-((int)deltaY/2)));
		    	rect.set(newRect);
			}
		}

		// The output is always newWidth x newHeight, whatever the source size.
		final Bitmap roundBitmap =  Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(roundBitmap);
		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect2 = new Rect( 0, 0, roundBitmap.getWidth(), roundBitmap.getHeight());
		final RectF rectF = new RectF(rect2);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		// The rounded rectangle is a mask whose corner radius is pixels; its color is never seen
		// in the result.
		canvas.drawRoundRect(rectF, pixels, pixels, paint);

		// SRC_IN keeps the bitmap's pixels only where the mask was painted, so the corners stay
		// transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect2, paint);
		return roundBitmap;
	}

    /**
     * From KitKat on the path is resolved by getPathFromUri; below it the path is
     * read from the content resolver directly.
     */
    public static String getPathCompat(Context context, Uri uri) {
    	String path = null;
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
    		return getPathFromUri(context, uri);
    	else if (uri != null) {
    		String uriString = uri.toString();
    		// Skips the first 10 characters of the Uri string before the prefix test; a Uri string
    		// shorter than 10 characters throws here.
    		if (uriString.substring(10,
    			uriString.length()).startsWith(StringDecryptor.decrypt("")))
    			return null;
    	}
    	String [] projection = new String [] {StringDecryptor.decrypt("")};
    	Cursor cursor = context.getContentResolver().query(uri, projection,
    	     null, null, null);

    	// With no cursor, path is still null and null is returned.
    	if (cursor == null)
    		return path;

    	// getColumnIndex gives -1 rather than throwing when the column is missing.
    	int  columnIndex = cursor.getColumnIndex(
    		projection[0]);
    	cursor.moveToFirst();
    	path = cursor.getString(columnIndex);
    	cursor.close();
    	return path;
    }

    public static String getDataColumn(Context context, Uri uri, String selection,
            String[] selectionArgs) {

    	Cursor cursor = null;
    	StringDecryptor.decrypt("");
    	final String[] projection = {
    			StringDecryptor.decrypt(""),
    	};

    	try {
    		// Only the first row's value is read; a null cursor or zero rows leads to null.
    		cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
    			null);
    		if (cursor != null && cursor.moveToFirst()) {
    			// Throws IllegalArgumentException if the provider does not return the requested
    			// column.
    			final int index = cursor.getColumnIndexOrThrow(StringDecryptor.decrypt(""));
    			return cursor.getString(index);
    			}
    	} finally {
    		// The finally block closes the cursor on every path, including a return from inside
    		// the try or an exception.
    		if (cursor != null)
    			cursor.close();
    	}
    	return null;
    }

	public static Drawable overlayDrawables(Context context,Drawable base, Drawable badge) {
		final int height = base.getIntrinsicHeight();
		final int width = base.getIntrinsicWidth();

		final int badgeHeight = badge.getIntrinsicHeight();
		final int badgeWidth = badge.getIntrinsicWidth();
		final Bitmap bitmap = Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmap);
		base.setBounds(0, 0, width, height);

		base.draw(canvas);
		// Unlike overlayCornerBadge, the badge sits at the top-left corner with no inset, and the
		// bitmap's bounds clip any part larger than the base.
		badge.setBounds(0, 0, badgeWidth, badgeHeight);
		badge.draw(canvas);
		final BitmapDrawable ret = new BitmapDrawable(bitmap);
		ret.setTargetDensity(context.getResources().getDisplayMetrics());
		return ret;
	}

	public static void drawDrawableWithMode(Canvas c,Drawable drawable, int mode, int x0, int y0,
			int x1, int y1, Paint paint) {
		// Only BitmapDrawable and NinePatchDrawable are drawn; any other drawable type draws
		// nothing.
		if (drawable instanceof BitmapDrawable) {
			final BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			final Bitmap bitmap = bitmapDrawable.getBitmap();
			// Null or recycled bitmaps are skipped, because drawing a recycled bitmap throws.
			if (bitmap == null || bitmap.isRecycled()) {
				return;
			}
			switch (mode) {
			case MODE_TILE:
				drawBitmapTiled(c,bitmap, x0, y0,x1,y1,paint);
				return;
			case MODE_STRETCH:
				drawBitmapStretched(c,bitmap, x0, y0,x1,y1,paint);
				return;
			case MODE_CENTER:
				drawBitmapCentered(c, bitmap, x0,y0,x1,y1, paint);
				return;
			}
		} else if (drawable instanceof NinePatchDrawable) {
			// A nine-patch ignores mode and stretches by its own patches. setBounds changes the
			// passed drawable's bounds, and that change outlives this call.
			drawable.setBounds(x0, y0, x1, y1);
			drawable.draw(c);
			return;
		}
		return;
	}

	public static boolean isDownloadsDocument(Uri uri) {
		return StringDecryptor.decrypt("").equals(uri.getAuthority());
	}

	public static Bitmap scaleBitmapTo(Bitmap bitmap, int width, int height) {
		if (bitmap == null) {
			StringDecryptor.decrypt("");
			return null;
		}
		// The input is returned unchanged when the size already matches. The result is null for
		// null input or when scaling fails, including OutOfMemoryError.
		if (width == bitmap.getWidth() && height == bitmap.getHeight()) {
			return bitmap;
		}
		Bitmap newBMP = null;
		try {
			newBMP =  Bitmap.createScaledBitmap(bitmap,width,height,true);
		} catch (OutOfMemoryError e) {
			StringDecryptor.decrypt("");
		} catch (Exception e) {
			StringDecryptor.decrypt("");
		}
		return newBMP;
	}

	public static Bitmap rotateBitmap(int deg, Bitmap bitmap) {
		final Matrix matrix = new Matrix();
		matrix.postRotate(deg);
		// For 90 or 270 degrees the result's width and height are swapped relative to the source.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	public static Bitmap toRoundedCorners(Bitmap bitmap, float pixels){
		if(bitmap == null)
			return null;
		// The output has the source's size; only the corners are cut using the same mask technique
		// as toRoundedBitmap.
		final Bitmap roundBitmap =  Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(roundBitmap);
		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect( 0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, pixels, pixels, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return roundBitmap;
	}

	/**
	 * Draw a Bitmap so that it fills the rectangle which is defined by (x0, y0) and (x1, y1) (these are
	 * coordinates of the upper-left and lower-right corner of the rectangle respectively), keeping the
	 * aspect ratio of the Bitmap and clipping what lies outside the rectangle.
	 */
	public static void drawBitmapCenterCrop(Canvas c, Bitmap bitmap, int x0, int y0, int x1, int y1, Paint paint) {
		if(bitmap == null)
			return;
		int srcWidth = bitmap.getWidth();
		int srcHeight = bitmap.getHeight();
		int dstWidth = x1 - x0;
		int dstHeight = y1 - y0;

		c.save();
		// Clipping to the target hides the part of the scaled bitmap that spills past the
		// rectangle.
		c.clipRect(x0,y0,x1,y1);
		// This is the reverse of drawBitmapCentered's test, so the scale covers the target instead
		// of fitting inside it, and small bitmaps are enlarged. Example: src 200x100 into 100x100
		// gives 10000 < 20000, so scale 1, and the shift of (100-200)/2 = -50 centers the
		// overflow.
		if ( (dstWidth * srcHeight) < (dstHeight * srcWidth)) {
			float scale = (float)dstHeight / (float)srcHeight;
			c.translate(x0 + (dstWidth - (int)(scale*srcWidth)) / 2, y0 + (dstHeight - (int)(scale*srcHeight)) / 2);
			c.scale(scale, scale);
		}
		else {
			float scale = (float)dstWidth / (float)srcWidth;
			c.translate(x0 + (dstWidth - (int)(scale*srcWidth)) / 2, y0 + (dstHeight - (int)(scale*srcHeight)) / 2);
			c.scale(scale, scale);
		}
		c.drawBitmap(bitmap, 0, 0, paint);
		c.restore();
	}

	public static boolean isMediaDocument(Uri uri) {
		return StringDecryptor.decrypt("").equals(uri.getAuthority());
	}

	public static void drawBitmapTiled(Canvas c,Bitmap bitmap, int x0, int y0, int x1, int y1,
			Paint paint) {
		// Tiling happens only when one tile fits in both dimensions; otherwise the bitmap is
		// stretched.
		if (bitmap.getWidth() <= (x1 - x0)
				&& bitmap.getHeight() <= (y1 - y0)) {
			final Rect rect = new Rect(0, 0, (x1 - x0), (y1 - y0));
			final Shader texture = new BitmapShader(bitmap, Shader.TileMode.REPEAT,
					Shader.TileMode.REPEAT);
			// The paint belongs to the caller, so its previous shader is kept and put back after
			// drawing.
			Shader shader = paint.getShader();
			paint.setShader(texture);
			c.save();
			// The shader tiles from the canvas origin, so translating first lines the first tile
			// up with (x0, y0).
			c.translate(x0, y0);
			c.drawRect(rect, paint);
			paint.setShader(shader);
			c.restore();
			return;
		}
		drawBitmapStretched(c,bitmap, x0, y0,x1,y1,paint);
		return;
	}

	public static void drawBitmapStretched(Canvas c,Bitmap bitmap, int x0, int y0, int x1, int y1,
			Paint paint) {
		// The width and height scales are independent, so the aspect ratio is not kept. Example:
		// 50x20 into 100x100 gives scaleW 2 and scaleH 5.
		final float scaleW = (float) (x1 - x0) / (float) bitmap.getWidth();
		final float scaleH = (float) (y1 - y0) / (float) bitmap.getHeight();
		c.save();
		c.translate(x0, y0);
		c.scale(scaleW, scaleH);
		c.drawBitmap(bitmap, 0, 0, paint);
		c.restore();
	}

	public static int getExifOrientation(String path) {
		int rotate = 0;
		try {
			int orientation = new ExifInterface(path).getAttributeInt(
					StringDecryptor.decrypt(""),ExifInterface.ORIENTATION_NORMAL);
			// Only the three pure rotations map to degrees. Normal, mirrored, transposed and
			// unknown orientations all give 0.
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_270:
					rotate = 270;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					rotate = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotate = 90;
					break;
				default:
					rotate = 0;
					break;
			}
		} catch (IOException e) {
			e.printStackTrace();

		}
		StringDecryptor.decrypt("");
		String message = StringDecryptor.decrypt("")+rotate;
		return rotate;
	}
}
