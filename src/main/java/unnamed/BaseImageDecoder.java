/*
 * Decodes an image from its downloader stream into a Bitmap sized for the request. decode opens
 * the stream and reads only the bounds. For synchronous loads of local JPEG files it also reads
 * EXIF orientation. It then rewinds or reopens the stream and decodes with the inSampleSize chosen
 * by computeDecodingOptions. postProcess then applies exact scaling, horizontal flip and rotation
 * through one Matrix. A missing stream or undecodable data produces null and an error log.
 * ImageFileInfo and ExifInfo carry size and orientation from the bounds pass to the later steps.
 */
package unnamed;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.IOException;
import java.io.InputStream;

public class BaseImageDecoder implements BitmapDecoder {
   public static final String LOG_SCALE_SUBSAMPLED = "Scale subsampled image (%1$s) to %2$s (scale = %3$.5f) [%4$s]";
   public static final String LOG_FLIP_HORIZONTAL = "Flip image horizontally [%s]";
   public static final String LOG_SUBSAMPLED = "Subsample original image (%1$s) to %2$s (scale = %3$d) [%4$s]";
   public static final String LOG_NO_STREAM = "No stream for image [%s]";
   public static final String LOG_ROTATE = "Rotate image on %1$d\u00b0 [%2$s]";
   public static final String LOG_CANT_DECODE = "Image can't be decoded [%s]";
   /**
    * Gates only the informational logs for subsampling, scaling, flip and rotation. The error and
    * warning logs are written regardless of this flag.
    */
   public final boolean loggingEnabled;

   public BaseImageDecoder(boolean loggingEnabled) {
      this.loggingEnabled = loggingEnabled;
   }

   @Override
   public Bitmap decode(ImageLoadRequest request) throws IOException {
      Bitmap decodedBitmap = null;
      InputStream imageStream = this.getImageStream(request);
      if (imageStream == null) {
         ErrorLogger.logError("No stream for image [%s]", new Object[]{request.getImageUri()});
         return null;
      } else {
         label107: {
            BaseImageDecoder.ImageFileInfo fileInfo;
            try {
               // The bounds-only pass consumes bytes from the stream, which is why resetStream
               // must run before the full decode.
               fileInfo = this.readImageInfo(imageStream, request);
               imageStream = this.resetStream(imageStream, request);
               decodedBitmap = BitmapFactory.decodeStream(imageStream, null, this.computeDecodingOptions(fileInfo.imageSize, request));
            } finally {
               // Closes whichever stream is current. When resetStream reopened the image, it has
               // already closed the original stream.
               StreamUtils2.closeQuietly(imageStream);
            }

            if (decodedBitmap == null) {
               ErrorLogger.logError("Image can't be decoded [%s]", new Object[]{request.getImageUri()});
               // Breaking out of the label skips postProcess, so decode returns null.
               break label107;
            }

            ExifInfo exifInfo = fileInfo.exifInfo;
            decodedBitmap = this.postProcess(decodedBitmap, request, exifInfo.rotation, exifInfo.flipHorizontal);
         }

         return decodedBitmap;
      }
   }

   public InputStream getImageStream(ImageLoadRequest request) throws IOException {
      return request.getDownloader().getStream(request.getMemoryCacheKey(), request.getExtra());
   }

   /**
    * Uses reset() only when the stream supports marks. If mark support is missing or reset throws,
    * the stream is closed and a fresh one is fetched from the downloader, which means the image
    * source is opened a second time.
    */
   public InputStream resetStream(InputStream imageStream, ImageLoadRequest request) throws IOException {
      if (imageStream.markSupported()) {
         try {
            imageStream.reset();
            return imageStream;
         } catch (IOException ignored) {
            // reset failed, fall back to reopening the stream
         }
      }

      StreamUtils2.closeQuietly(imageStream);
      return this.getImageStream(request);
   }

   /**
    * With inJustDecodeBounds set, BitmapFactory fills outWidth, outHeight and outMimeType without
    * allocating pixels.
    */
   public BaseImageDecoder.ImageFileInfo readImageInfo(InputStream imageStream, ImageLoadRequest request) throws IOException {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeStream(imageStream, null, options);
      String imageUri = request.getMemoryCacheKey();
      ExifInfo exif;
      // EXIF is read only for synchronous loads of JPEGs with a file URI. All other images get
      // zero rotation and no flip.
      if (request.isSyncLoading() && this.isLocalJpeg(imageUri, options.outMimeType)) {
         exif = this.readExifInfo(imageUri);
      } else {
         exif = new ExifInfo();
      }

      return new BaseImageDecoder.ImageFileInfo(new ImageSize(options.outWidth, options.outHeight, exif.rotation), exif);
   }

   private boolean isLocalJpeg(String imageUri, String imageMimeType) {
      return "image/jpeg".equalsIgnoreCase(imageMimeType) && ImageDownloader.Scheme.ofUri(imageUri) == ImageDownloader.Scheme.FILE;
   }

   public ExifInfo readExifInfo(String imageUri) {
      int rotation = 0;
      boolean flip = false;

      try {
         // crop removes the file scheme so ExifInterface receives a plain path. A missing
         // orientation tag defaults to NORMAL, which leaves rotation 0 and flip false.
         int exifOrientation = (new ExifInterface(ImageDownloader.Scheme.FILE.crop(imageUri))).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
         // FLIP_VERTICAL is expressed as a horizontal flip plus 180 degrees. TRANSPOSE and
         // TRANSVERSE have no break: each sets flip and then falls into the next case, picking up
         // 270 and 90 degrees respectively.
         switch(exifOrientation) {
         case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
            flip = true;
            break;
         case ExifInterface.ORIENTATION_ROTATE_180:
            rotation = 180;
            break;
         case ExifInterface.ORIENTATION_FLIP_VERTICAL:
            rotation = 180;
            flip = true;
            break;
         case ExifInterface.ORIENTATION_TRANSPOSE:
            flip = true;
         case ExifInterface.ORIENTATION_ROTATE_270:
            rotation = 270;
            break;
         case ExifInterface.ORIENTATION_TRANSVERSE:
            flip = true;
         case ExifInterface.ORIENTATION_ROTATE_90:
            rotation = 90;
            break;
         default:
            break;
         }
      } catch (IOException var6) {
         ErrorLogger.logWarning("Can't read EXIF tags from file [%s]", new Object[]{imageUri});
      }

      return new ExifInfo(rotation, flip);
   }

   /**
    * targetSize here holds the source image bounds read by readImageInfo. NONE decodes at full
    * size. NONE_SAFE uses computeMaxSampleSize on the source alone. The other types compare the
    * source with the size from request.getImageAware(), and IN_SAMPLE_POWER_OF_2 limits the result
    * to powers of two.
    */
   public BitmapFactory.Options computeDecodingOptions(ImageSize targetSize, ImageLoadRequest request) {
      ImageScaleType imageScaleType = request.getImageScaleType();
      int scale;
      if (imageScaleType == ImageScaleType.NONE) {
         scale = 1;
      } else if (imageScaleType == ImageScaleType.NONE_SAFE) {
         scale = ImageScaleUtils.computeMaxSampleSize(targetSize);
      } else {
         ImageSize targetImageSize = request.getImageAware();
         boolean powerOf2 = imageScaleType == ImageScaleType.IN_SAMPLE_POWER_OF_2;
         scale = ImageScaleUtils.computeSampleSize(targetSize, targetImageSize, request.getViewScaleType(), powerOf2);
      }

      if (scale > 1) {
         if (this.loggingEnabled) {
            ErrorLogger.log("Subsample original image (%1$s) to %2$s (scale = %3$d) [%4$s]", targetSize, targetSize.scaleDown(scale), scale, request.getImageUri());
         }
      }

      // The request's own Options object is changed and returned, so the inSampleSize set here
      // stays on it. For example, a scale of 4 decodes a 4000x3000 image at about 1000x750.
      BitmapFactory.Options decodingOptions = request.getDecodingOptions();
      decodingOptions.inSampleSize = scale;
      return decodingOptions;
   }

   /**
    * Scaling applies only to EXACTLY and EXACTLY_STRETCHED, and it is computed from the already
    * subsampled bitmap. postScale and postRotate then apply the flip and the rotation after that
    * scale, in that order.
    */
   public Bitmap postProcess(Bitmap imageBitmap, ImageLoadRequest request, int rotation, boolean flipHorizontal) {
      Matrix m = new Matrix();
      ImageScaleType scaleType = request.getImageScaleType();
      if (scaleType == ImageScaleType.EXACTLY || scaleType == ImageScaleType.EXACTLY_STRETCHED) {
         ImageSize srcSize = new ImageSize(imageBitmap.getWidth(), imageBitmap.getHeight(), rotation);
         float scale = ImageScaleUtils.computeScale(srcSize, request.getImageAware(), request.getViewScaleType(), scaleType == ImageScaleType.EXACTLY_STRETCHED);
         // A scale of exactly 1 leaves the matrix as identity for this step.
         if (Float.compare(scale, 1.0F) != 0) {
            m.setScale(scale, scale);
            if (this.loggingEnabled) {
               ErrorLogger.log("Scale subsampled image (%1$s) to %2$s (scale = %3$.5f) [%4$s]", srcSize, srcSize.scale(scale), scale, request.getImageUri());
            }
         }
      }

      if (flipHorizontal) {
         // An x-scale of -1 mirrors the image left to right.
         m.postScale(-1.0F, 1.0F);
         if (this.loggingEnabled) {
            ErrorLogger.log("Flip image horizontally [%s]", request.getImageUri());
         }
      }

      if (rotation != 0) {
         m.postRotate((float)rotation);
         if (this.loggingEnabled) {
            ErrorLogger.log("Rotate image on %1$d\u00b0 [%2$s]", rotation, request.getImageUri());
         }
      }

      Bitmap finalBitmap = Bitmap.createBitmap(imageBitmap, 0, 0, imageBitmap.getWidth(), imageBitmap.getHeight(), m, true);
      // When createBitmap returns the same object, the bitmap is not recycled, because that object
      // is the result being returned.
      if (finalBitmap != imageBitmap) {
         imageBitmap.recycle();
      }

      return finalBitmap;
   }

   /**
    * Orientation read from EXIF. The no-argument form means no rotation and no flip.
    */
   public static class ExifInfo {
      public final int rotation;
      public final boolean flipHorizontal;

      public ExifInfo() {
         this.rotation = 0;
         this.flipHorizontal = false;
      }

      public ExifInfo(int rotation, boolean flipHorizontal) {
         this.rotation = rotation;
         this.flipHorizontal = flipHorizontal;
      }
   }

   /**
    * Pairs the bounds with the orientation so decode can still use both after the stream has been
    * consumed.
    */
   public static class ImageFileInfo {
      public final ImageSize imageSize;
      public final ExifInfo exifInfo;

      public ImageFileInfo(ImageSize imageSize, ExifInfo exifInfo) {
         this.imageSize = imageSize;
         this.exifInfo = exifInfo;
      }
   }
}
