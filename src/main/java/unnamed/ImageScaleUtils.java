/*
 * Computes decode sample sizes and display scale factors for images. resolveTargetSize picks the
 * target dimensions, and computeSampleSize and computeScale compare the source size with that
 * target. Every sample size then passes through findSampleSize, which keeps the decoded result
 * within maxBitmapSize. The cap is read once from the OpenGL maximum texture size when the class
 * loads.
 */
package unnamed;

import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import android.opengl.GLES10;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;

public final class ImageScaleUtils {

    private ImageScaleUtils() {
    }

    /**
     * A floor for the texture cap: if the GL query reports less than 2048, including 0, the cap
     * becomes 2048 by 2048.
     */
    private static final int MIN_MAX_TEXTURE_SIZE = 2048;
    private static ImageSize maxBitmapSize;

    static {
        int[] maxTextureSize = new int[1];
        // Runs once, during class initialization, on whichever thread first uses the class.
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
        int max = Math.max(maxTextureSize[0], MIN_MAX_TEXTURE_SIZE);
        maxBitmapSize = new ImageSize(max, max);
    }


    public static int computeMaxSampleSize(ImageSize srcSize){
        final int width = srcSize.getWidth();
        final int height = srcSize.getHeight();
        final int targetWidth = maxBitmapSize.getWidth();
        final int targetHeight = maxBitmapSize.getHeight();

        // Rounds up, so 5000 wide against a 2048 cap gives ceil(2.44) = 3.
        final int widthScale = (int) Math.ceil((float) width / targetWidth);
        final int heightScale = (int) Math.ceil((float) height / targetHeight);

        return Math.max(widthScale, heightScale);
    }


    public static ImageSize resolveTargetSize(ImageAware imageAware, ImageSize maxImageSize) {
        int width = imageAware.getWidth();
        // A non-positive view dimension, for example one not yet measured, falls back to the
        // matching maximum size.
        if ( width <= 0) width = maxImageSize.getWidth();

        int height = imageAware.getHeight();
        if ( height <= 0) height = maxImageSize.getHeight();

        return new ImageSize(width, height);
    }


    public static int computeSampleSize(ImageSize imageSize, ImageSize targetSize, ViewScaleType viewScaleType, boolean powerOf2Scale) {
        int sampleSize ;

        final int srcWidth = imageSize.getWidth();
        final int srcHeight = imageSize.getHeight();
        final int targetWidth = targetSize.getWidth();
        final int targetHeight = targetSize.getHeight();

        switch (viewScaleType) {
            case FIT_INSIDE:
                if (powerOf2Scale) {
                    final int halfWidth = srcWidth / 2;
                    final int halfHeight = srcHeight / 2;
                    sampleSize = 1;
                    // Doubles while either half dimension still exceeds the target. For example,
                    // 4000x3000 into 500x500 gives halves 2000x1500; the sample size grows to 2,
                    // then 4, and stops because 500 is not greater than 500. The decoded size is
                    // then 1000x750.
                    while ((halfWidth / sampleSize > targetWidth) || (halfHeight / sampleSize > targetHeight)) {
                        sampleSize *= 2;
                    }
                } else {
                    // Integer division; 4000x3000 into 500x500 gives max(8, 6) = 8.
                    sampleSize = Math.max(srcWidth / targetWidth, srcHeight / targetHeight);
                }
                break;
            case CROP:
                if (powerOf2Scale) {
                    final int halfWidth = srcWidth / 2;
                    final int halfHeight = srcHeight / 2;
                    sampleSize = 1;
                    // Doubles only while both halves exceed the target, so the shorter side stays
                    // at least as large as the target. For example, 4000x1000 into 500x500 stops
                    // at 1 because 500 is not greater than 500.
                    while (halfWidth / sampleSize > targetWidth && halfHeight / sampleSize > targetHeight) {
                        sampleSize *= 2;
                    }
                } else {
                    sampleSize = Math.min(srcWidth / targetWidth, srcHeight / targetHeight);
                }
                break;
            default:
                sampleSize = 1;
                break;
        }
        // Integer division yields 0 when the source is smaller than the target, so the result is
        // raised to 1.
        if (sampleSize < 1) {
            sampleSize = 1;
        }

        // The texture cap may still raise the sample size beyond what the view requires.
        return findSampleSize(srcWidth, srcHeight, sampleSize, powerOf2Scale);
    }


    public static float computeScale(ImageSize imageSize, ImageSize targetSize, ViewScaleType viewScaleType, boolean powerOf2Scale) {
        final int srcWidth = imageSize.getWidth();
        final int srcHeight = imageSize.getHeight();
        final int targetWidth = targetSize.getWidth();
        final int targetHeight = targetSize.getHeight();

        final float widthScale = (float) srcWidth / targetWidth;
        final float heightScale = (float) srcHeight / targetHeight;

        // Example: 1000x500 into 200x200 with FIT_INSIDE gives scales 5 and 2.5. Because
        // widthScale is the larger, destHeight becomes 500 / 5 = 100 and destWidth stays 200.
        int destWidth =targetWidth;
        int destHeight = targetHeight;
        if ((viewScaleType == ViewScaleType.FIT_INSIDE && widthScale >= heightScale) || (viewScaleType == ViewScaleType.CROP
                && widthScale < heightScale)) {
            destHeight = (int) (srcHeight / widthScale);
        } else {
            destWidth = (int) (srcWidth / heightScale);
        }

        float scale = 1;
        // Without power-of-2 scaling the image is only ever shrunk, so 200 < 1000 and 100 < 500
        // give 0.2. In power-of-2 mode any size change on both axes counts, including an
        // enlargement.
        if ((!powerOf2Scale && destWidth < srcWidth && destHeight < srcHeight)
                || (powerOf2Scale && destWidth != srcWidth && destHeight != srcHeight)) {
            scale = (float) destWidth / srcWidth;
        }

        return scale;
    }

    // Grows the sample size until the result fits within the maximum texture size.
    private static int findSampleSize(int srcWidth, int srcHeight, int targetSampleSize, boolean powerOf2Scale) {
        int sampleSize = targetSampleSize;
        final int maxWidth = maxBitmapSize.getWidth();
        final int maxHeight = maxBitmapSize.getHeight();
        // Example with a 2048 cap, srcWidth 10000 and a start of 2: power-of-2 mode steps to 4
        // (2500) and then to 8 (1250). Step-by-one mode climbs to 5 (2000).
        while ((srcWidth / sampleSize) > maxWidth || (srcHeight / sampleSize) > maxHeight) {
            if (powerOf2Scale) {
                sampleSize *= 2;
            } else {
                sampleSize++;
            }
        }

        return sampleSize;
    }

}
