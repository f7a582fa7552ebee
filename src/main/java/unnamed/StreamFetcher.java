/*
 * Wraps an input stream in a pooled buffered stream that is marked at construction, so each
 * loadData call rewinds to the start and several decode attempts can read the same bytes. The
 * nested factory builds one fetcher per stream, all sharing one array pool.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;

public final class StreamFetcher implements DataLoader<InputStream> {
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes can be read and still rewound by reset.
     */
    private static final int MARK_LIMIT = 5 * 1024 * 1024;
    private final RecyclableBufferedInputStream bufferedStream;

    public StreamFetcher(InputStream stream, ArrayPool arrayPool) {
        this.bufferedStream = new RecyclableBufferedInputStream(stream,arrayPool);
        this.bufferedStream.mark(MARK_LIMIT);
    }
    public void release() {
        bufferedStream.fixMarkLimit();
    }

    @Override
    public void cleanup() {
        bufferedStream.release();
    }


    @NonNull
    @Override
    public InputStream loadData() throws IOException {
        // Rewinds to the construction-time mark, so each caller starts reading at the first byte.
        bufferedStream.reset();
        return bufferedStream;
    }

    public static final class Factory implements DataLoader.DataFetcherFactory<InputStream> {
        private final ArrayPool arrayPool;

        public Factory(ArrayPool byteArrayPool) {
            this.arrayPool = byteArrayPool;
        }

        @NonNull
        @Override
        public DataLoader<InputStream> buildFetcher(InputStream data) {
            return new StreamFetcher(data, arrayPool);
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }
    }
}
