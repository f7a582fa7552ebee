/*
 * Lets Glide load a File as a ByteBuffer. The factory builds the loader, the loader pairs an
 * ObjectKey of the file with a ByteBufferFetcher, and the fetcher obtains the buffer through
 * ByteBufferUtil.fromFile and reports it through Glide's DataCallback.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * A ModelLoader for getting ByteBuffers from Files.
 *
 */
public class FileByteBufferLoader implements ModelLoader<File, ByteBuffer> {
    private static final String TAG = "ByteBufferFileLoader";

    @Override
    public LoadData<ByteBuffer> buildLoadData(@NonNull File model, int width, int height,
                                              @NonNull Options options) {
        // The File itself is the cache key, so equal File objects share cached results; width,
        // height and options play no part.
        return new LoadData<>(new ObjectKey(model), new ByteBufferFetcher(model));
    }

    @Override
    public boolean handles(@NonNull File model) {
        // The file is not inspected here, so this loader accepts every File model, and any problem
        // with the file shows up only in loadData.
        return true;
    }

    /**
     * Factory for loading {@link ByteBuffer}s from {@link File}s.
     */
    public static class ByteBufferFileLoaderFactory implements ModelLoaderFactory<File, ByteBuffer> {

        @NonNull
        @Override
        public ModelLoader<File, ByteBuffer> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // Each build returns a new loader that holds no state, which is why teardown has
            // nothing to release.
            return new FileByteBufferLoader();
        }

        @Override
        public void teardown() {
            // empty method
        }
    }

    /**
     * Fetches a {@link ByteBuffer} from a given {@link File}.
     */
    public static final class ByteBufferFetcher implements DataFetcher<ByteBuffer> {
        private final File file;

        public ByteBufferFetcher(File file) {
            this.file = file;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super ByteBuffer> callback) {
            ByteBuffer result;
            try {
                // The work runs synchronously inside loadData and reports exactly once. On
                // IOException, the early return after onLoadFailed keeps onDataReady from being
                // called without a buffer.
                result = ByteBufferUtil.fromFile(file);
            } catch (IOException e) {
                Log.isLoggable(TAG, Log.DEBUG);
                callback.onLoadFailed(e);
                return;
            }

            callback.onDataReady(result);
        }

        /**
         * The fetcher keeps nothing between calls apart from the file reference, so there is
         * nothing to release.
         */
        @Override
        public void cleanup() {
            // Do nothing.
        }

        /**
         * All work completes inside loadData, so there is nothing pending to stop.
         */
        @Override
        public void cancel() {
            // Do nothing.
        }

        @NonNull
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // LOCAL tells Glide the bytes came from the device rather than from a remote source.
            return DataSource.LOCAL;
        }
    }
}
