/*
 * Lets Glide load http and https Uri models by wrapping each Uri's string form in a GlideUrl and
 * delegating to whichever GlideUrl-to-InputStream loader the registry supplies. The Factory
 * resolves that delegate once at build time, and handles() gates which Uris reach buildLoadData.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class HttpUriLoader implements ModelLoader<Uri, InputStream> {
    private static final Set<String> supportedSchemes = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(new String[]{"http", "https"})));
    private final ModelLoader<GlideUrl, InputStream> urlLoader;

    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        @Override
        @NonNull
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Asks the registry for the GlideUrl loader, so any custom network loader registered
            // for GlideUrl is reused here.
            return new HttpUriLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }

    public HttpUriLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull Uri model, int width, int height, @NonNull Options options) {
        return this.urlLoader.buildLoadData(new GlideUrl(model.toString()), width, height, options);
    }

    @Override
    public boolean handles(@NonNull Uri model) {
        // Matching is case-sensitive, so a scheme such as "HTTP" is rejected; a Uri with no scheme
        // gives null, which the set does not contain.
        return supportedSchemes.contains(model.getScheme());
    }
}
