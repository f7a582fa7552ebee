/*
 * A Runnable that applies the display options' post-processor to an already loaded bitmap. It then
 * wraps the result in a DisplayBitmapTask and lets LoadAndDisplayImageTask.runTask either run it
 * directly or post it through the handler, depending on isSyncLoading.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;

import com.nostra13.universalimageloader.core.LoadAndDisplayImageTask;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;

public final class DisplayPostProcessTask implements Runnable {

    private static final String POST_PROCESS_LOG = "PostProcess image before displaying [%s]";

    private final Bitmap bitmap;
    private final ImageLoadingInfo loadingInfo;
    private final Handler handler;
    private final DisplayInfo displayInfo;

    public DisplayPostProcessTask(ImageLoadingInfo loadingInfo, Bitmap bitmap, DisplayInfo displayInfo, Handler handler) {
        this.loadingInfo = loadingInfo;
        this.bitmap = bitmap;
        this.displayInfo = displayInfo;
        this.handler = handler;
    }

    @Override
    public void run() {
        ErrorLogger.log(POST_PROCESS_LOG, displayInfo.memoryCacheKey);
        // The post-processor runs on whatever thread executes this task and must be present in the
        // options.
        Bitmap processedBitmap = displayInfo.options.getPostProcessor().process(bitmap);
        // The source is always reported as MEMORY_CACHE for bitmaps that go through this task.
        DisplayBitmapTask displayBitmapTask = new DisplayBitmapTask(processedBitmap, displayInfo, loadingInfo, LoadedFrom.MEMORY_CACHE);
        LoadAndDisplayImageTask.runTask(displayBitmapTask, displayInfo.options.isSyncLoading(), handler, loadingInfo);
    }
}
