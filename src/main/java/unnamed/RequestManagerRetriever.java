/*
 * Static facade over ImageLoader: each method forwards its arguments to one ImageLoader static
 * call and returns its result, casting to ImageRequestManager for the request-manager getters. It
 * keeps no state of its own.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

public final class RequestManagerRetriever {

    /**
     * Private constructor prevents instances; all access is through the static methods.
     */
    private RequestManagerRetriever() {}


    /**
     * May return null, passing through whatever ImageLoader returns.
     */
    @Nullable
    public static File getCacheDir(@NonNull Context context)  {
        return ImageLoader.getCacheDir(context);
    }

    @Nullable
    public static File getPrivateFile(@NonNull Context context, @NonNull String path)  {
        return ImageLoader.getPrivateFile(context, path);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initializeWithOptions(
            @NonNull Context context, @NonNull ImageLoaderOptions options) {
        ImageLoader.init(context, options);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void injectRetriever(ImageLoader imageLoader) {
        ImageLoader.injectInstance(imageLoader);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void clearRetriever() {
        ImageLoader.tearDown();
    }

    @NonNull
    public static ImageLoader getRetriever(@NonNull Context context) {
        return ImageLoader.getInstance(context);
    }

    @NonNull
    public static ImageRequestManager getRequestManager(@NonNull Context context)  {
        // The cast throws ClassCastException at the call if ImageLoader returns a manager of
        // another type; the same holds for each getter below.
        return (ImageRequestManager) ImageLoader.withContext(context);
    }

    @NonNull
    public static ImageRequestManager getRequestManagerForActivity(@NonNull Activity activity) {
        return (ImageRequestManager) ImageLoader.withActivity(activity);
    }

    @Deprecated
    @NonNull
    public static ImageRequestManager getRequestManagerForFragment(@NonNull Fragment fragment) {
        // Takes the platform android.app.Fragment, unlike the androidx Fragment overload further
        // down.
        return (ImageRequestManager) ImageLoader.withFragment(fragment);
    }

    @NonNull
    public static ImageRequestManager getRequestManagerForView(@NonNull View view) {
        return (ImageRequestManager) ImageLoader.withView(view);
    }

    @NonNull
    public static ImageRequestManager getRequestManagerForFragmentActivity(@NonNull FragmentActivity activity) {
        return (ImageRequestManager) ImageLoader.withFragmentActivity(activity);
    }


    @NonNull
    public static ImageRequestManager getRequestManagerForSupportFragment(@NonNull androidx.fragment.app.Fragment fragment) {
        return (ImageRequestManager) ImageLoader.withSupportFragment(fragment);
    }

}
