/*
 * Describes everything one image decode needs: the address, downloader and extra to open the
 * stream, the EXIF flag, the target size with its scale types, and the base decoding options. The
 * interface holds no logic of its own.
 */
package unnamed;

import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

/**
 * 一次图片解码所需的信息（Universal-Image-Loader 的 ImageDecodingInfo）：图片地址、下载器、目标尺寸与缩放方式
 */
public interface ImageLoadRequest {

    /** 日志里显示的图片标识 */
    String getImageUri();

    /** 交给下载器取流的地址 */
    String getMemoryCacheKey();

    /**
     * Opens the stream for the address from getMemoryCacheKey, receiving getExtra alongside it.
     */
    ImageDownloader getDownloader();

    /** 交给下载器的附加参数 */
    Object getExtra();

    /** 是否读取 EXIF 的旋转/翻转信息 */
    boolean isSyncLoading();

    /**
     * Together with the target size, decides how far the image is sampled and scaled.
     */
    ImageScaleType getImageScaleType();

    /** 目标尺寸 */
    ImageSize getImageAware();

    /**
     * How the target view scales, which sets whether the image must fit inside the size or crop to
     * it.
     */
    ViewScaleType getViewScaleType();

    /**
     * Base BitmapFactory options that each decode starts from.
     */
    BitmapFactory.Options getDecodingOptions();
}
