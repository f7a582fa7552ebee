/*
 * A Glide ModelLoader for Uris with the file, android.resource or content scheme. Each nested
 * factory builds a loader that holds that same factory as its UriDataFetcherFactory, so
 * buildFetcher decides the data type: an InputStream, a ParcelFileDescriptor or an
 * AssetFileDescriptor. All three read through a ContentResolver. handles filters Uris by scheme,
 * and buildLoadData pairs a Uri-based cache key with a fetcher.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A generic class for loading data for a {@link Uri} and a specific media type such.
 *
 * @param <Data> The type of data that will be loaded for the {@link Uri}.
 */
public class UriModelLoader<Data> implements ModelLoader<Uri, Data> {
    /**
     * A Uri without a scheme yields null from getScheme, and HashSet.contains(null) is false, so
     * such a Uri is rejected.
     */
    private static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_ANDROID_RESOURCE, ContentResolver.SCHEME_CONTENT)));
    /**
     * The factory supplies the fetcher for each Uri, and through it the data type this loader
     * produces.
     */
    private final UriDataFetcherFactory<Data> dataFetcherFactory;

    public UriModelLoader(UriDataFetcherFactory<Data> dataFetcherFactory) {
        this.dataFetcherFactory = dataFetcherFactory;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height,
                                             @NonNull Options options) {
        // The cache key depends only on the Uri, so width, height and options are ignored. The
        // same Uri requested at different sizes shares one source key.
        return new ModelLoader.LoadData<>(new ObjectKey(uri), dataFetcherFactory.buildFetcher(uri));
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        return SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    /**
     * Factory for loading {@link InputStream}s from Uris.
     */

    public static class InputStreamFactory implements ModelLoaderFactory<Uri, InputStream>,
            UriDataFetcherFactory<InputStream> {
        private final ContentResolver contentResolver;

        public InputStreamFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // multiFactory is unused. The new loader keeps this factory and calls its buildFetcher
            // for each load.
            return new UriModelLoader<>(this);
        }


        /**
         * The factory holds nothing that needs releasing beyond the resolver reference.
         */
        @Override
        public void teardown() {
            // Do nothing.
        }

        @Override
        public DataFetcher<InputStream> buildFetcher(Uri uri) {
            // Streams the Uri's content through the resolver.
            return new StreamLocalUriFetcher(contentResolver, uri);
        }
    }

    /**
     * Factory for loading {@link android.os.ParcelFileDescriptor}s from Uris.
     */

    public static class ParcelFileDescriptorFactory
            implements ModelLoaderFactory<Uri, ParcelFileDescriptor>,
            UriDataFetcherFactory<ParcelFileDescriptor> {
        private final ContentResolver contentResolver;

        public ParcelFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @NonNull
        @Override
        public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            // Same pattern as InputStreamFactory, but the loader produces ParcelFileDescriptors.
            return new UriModelLoader<>(this);
        }


        @Override
        public void teardown() {
            // Do nothing.
        }

        @Override
        public DataFetcher<ParcelFileDescriptor> buildFetcher(Uri uri) {
            // Opens a ParcelFileDescriptor for the Uri through the resolver.
            return new FileDescriptorLocalUriFetcher(contentResolver, uri);
        }
    }

    /**
     * Factory for loading {@link android.content.res.AssetFileDescriptor}s from Uris.
     */

    public static final class AssetFileDescriptorFactory
            implements ModelLoaderFactory<Uri, AssetFileDescriptor>, UriDataFetcherFactory<AssetFileDescriptor> {
        private final ContentResolver contentResolver;

        public AssetFileDescriptorFactory(ContentResolver contentResolver) {
            this.contentResolver = contentResolver;
        }

        @Override
        public ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            // Same pattern again, with the loader producing AssetFileDescriptors.
            return new UriModelLoader<>(this);
        }


        @Override
        public void teardown() {
            // Do nothing.
        }

        @Override
        public DataFetcher<AssetFileDescriptor> buildFetcher(Uri uri) {
            // Uses this package's AssetFileDescriptorFetcher for the Uri and resolver.
            return new AssetFileDescriptorFetcher(contentResolver, uri);
        }
    }

    /**
     * An interface for building a DataFetcher for a given Uri and data type.
     *
     * @param <Data> The type of data the DataFetcher will fetch.
     */
    public interface UriDataFetcherFactory<Data> {
        /**
         * Called once per load from buildLoadData, and a new fetcher is built each time.
         */
        DataFetcher<Data> buildFetcher(Uri uri);
    }
}
