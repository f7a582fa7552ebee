/*
 * Base class for Glide model loaders that turn a model into a URL and fetch it as an InputStream
 * through a wrapped UrlKey loader. buildLoadData reuses a cached UrlKey for the same model and
 * size when one exists. Otherwise it asks the subclass for the URL and headers, and caches the new
 * key. It then delegates to the wrapped loader and attaches any extra URLs the subclass returns as
 * alternate keys.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class UrlLoaderBase<Model> implements ModelLoader<Model, InputStream> {
    private final ModelLoader<UrlKey, InputStream> fileLoader;
    /**
     * Optional; when it is null, the URL and its key are rebuilt on every call.
     */
    @Nullable private final ModelCache<Model, UrlKey> modelCache;

    public UrlLoaderBase(ModelLoader<UrlKey, InputStream> urlLoader) {
        this(urlLoader, null);
    }

    public UrlLoaderBase(
        ModelLoader<UrlKey, InputStream> urlLoader, @Nullable ModelCache<Model, UrlKey> cache) {
        this.fileLoader = urlLoader;
        this.modelCache = cache;
    }

    public abstract String getUrl(Model model, int i, int i2, Options option);

    @Nullable
    public Headers getKey(Model model, int width, int height, Options options) {
        return Headers.DEFAULT;
    }

    @Override // unnamed.ModelLoader
    @Nullable
    public LoadData<InputStream> buildLoadData(@NonNull Model model, int width, int height, @NonNull Options options) {
        UrlKey cacheKey = modelCache != null ? modelCache.get(model, width, height) : null;
        if (cacheKey == null) {
            String url = getUrl(model, width, height, options);
            // An empty or null URL makes this loader return null, so Glide treats the model as not
            // loadable by it.
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            // The key pairs the URL with the headers from getKey, which are Glide's default
            // headers unless a subclass overrides it.
            cacheKey = new UrlKey(url, getKey(model, width, height, options));
            if (modelCache != null) {
                modelCache.put(model, width, height, cacheKey);
            }
        }
        List<String> alternateUrls = getExtraUrls(model, width, height, options);
        LoadData<InputStream> result = fileLoader.buildLoadData(cacheKey, width, height, options);
        // Keeps the wrapped loader's source key and fetcher and adds the alternates. With no
        // alternates, or a null result from the wrapped loader, that result is returned as is.
        if (result != null && !alternateUrls.isEmpty()) {
            return new LoadData<>(result.sourceKey, wrapUrls(alternateUrls), result.fetcher);
        }
        return result;
    }

    public List<String> getExtraUrls(Model model, int width, int height, Options options) {
        return Collections.emptyList();
    }

    private static List<Key> wrapUrls(Collection<String> urls) {
        // Each alternate URL becomes a header-less UrlKey, in the collection's iteration order.
        List<Key> keys = new ArrayList<>(urls.size());
        for (String url : urls) {
            keys.add(new UrlKey(url));
        }
        return keys;
    }
}
