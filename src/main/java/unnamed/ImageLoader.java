/*
 * Thin wrapper over Glide. Every with overload wraps the RequestManager that Glide.with returns
 * for that scope, so requests follow that page's or view's lifecycle. The instance methods then
 * start an ImageRequestBuilder as a drawable, bitmap or download-only request. The with-prefixed,
 * requestManager and requestsFor methods are aliases, and the static helpers pass straight through
 * to global Glide.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;

/**
 * 图片加载入口：按页面（Context / Activity / Fragment / View）取得请求管理，
 * 由 Glide 完成加载、缓存与生命周期管理
 */
public final class ImageLoader {

    /**
     * Scope of all requests made through this wrapper; pausing and resuming affect every request
     * in it.
     */
    private final RequestManager requestManager;

    private ImageLoader(@NonNull RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    // region 入口

    @NonNull
    public static ImageLoader with(Context context) {
        // Each call builds a new wrapper; callers should not expect the same ImageLoader back.
        return new ImageLoader(Glide.with(context));
    }

    @NonNull
    public static ImageLoader with(Activity activity) {
        return new ImageLoader(Glide.with(activity));
    }

    @NonNull
    public static ImageLoader with(FragmentActivity activity) {
        return new ImageLoader(Glide.with(activity));
    }

    @NonNull
    public static ImageLoader with(Fragment fragment) {
        return new ImageLoader(Glide.with(fragment));
    }

    @NonNull
    public static ImageLoader with(View view) {
        return new ImageLoader(Glide.with(view));
    }

    @NonNull
    public static ImageLoader withContext(Context context) {
        return with(context);
    }

    @NonNull
    public static ImageLoader withActivity(Activity activity) {
        return with(activity);
    }

    @NonNull
    public static ImageLoader withFragmentActivity(FragmentActivity activity) {
        return with(activity);
    }

    @NonNull
    public static ImageLoader withSupportFragment(Fragment fragment) {
        return with(fragment);
    }

    @NonNull
    public static ImageLoader withView(View view) {
        return with(view);
    }

    @NonNull
    public static ImageLoader requestManager(Fragment fragment) {
        return with(fragment);
    }

    @NonNull
    public static ImageLoader requestsFor(Fragment fragment) {
        return with(fragment);
    }

    @NonNull
    public static ImageLoader getInstance(Context context) {
        // Uses the application context, so these requests are tied to the app as a whole and not
        // to a page.
        return with(context.getApplicationContext());
    }

    /** 全局图片组件（清缓存等） */
    @NonNull
    public static Glide get(Context context) {
        return Glide.get(context);
    }

    @Nullable
    public static File getCacheDir(Context context) {
        // Glide's disk cache directory, which may be null when no cache directory is available.
        return Glide.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getPrivateFile(Context context, @NonNull String path) {
        return Glide.getPhotoCacheDir(context, path);
    }

    public static void tearDown() {
        // Releases the global Glide instance; later calls build a new one.
        Glide.tearDown();
    }

    // endregion

    // region 请求

    @NonNull
    public ImageRequestBuilder<Drawable> load(@Nullable Object model) {
        // Drawable is the default result type; the model can be a URL, file, resource id or
        // Drawable, and Glide picks a loader for it.
        return new ImageRequestBuilder<>(requestManager.asDrawable()).load(model);
    }

    @NonNull
    public ImageRequestBuilder<Drawable> loadResource(@DrawableRes int resId) {
        // The id is boxed to Integer and goes through the generic model path.
        return load(resId);
    }

    @NonNull
    public ImageRequestBuilder<Drawable> loadDrawable(@Nullable Drawable drawable) {
        return load(drawable);
    }

    @NonNull
    public ImageRequestBuilder<Bitmap> asBitmap() {
        // Returns a builder with no model yet, so load must be called before into or submit.
        return new ImageRequestBuilder<>(requestManager.asBitmap());
    }

    /** 只下载到磁盘缓存 */
    @NonNull
    public ImageRequestBuilder<File> downloadOnly() {
        // Yields the cached File instead of a decoded image.
        return new ImageRequestBuilder<>(requestManager.downloadOnly());
    }

    public void pauseRequests() {
        requestManager.pauseRequests();
    }

    public void resumeRequests() {
        requestManager.resumeRequests();
    }

    // endregion
}
