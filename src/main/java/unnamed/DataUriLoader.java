/*
 * Lets Glide load images from inline data URIs whose model string starts with "data:image". The
 * loader claims such models, keys the load by the model itself and hands the URI string to a
 * DataUriFetcher. The fetcher runs the Decoder once in loadData and keeps the result so that
 * cleanup can close it. StreamFactory supplies the one concrete Decoder here, which checks the
 * URI's shape, base64-decodes the part after the first comma and wraps the bytes in an in-memory
 * InputStream.
 */
package unnamed;

import android.util.Base64;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Responsible for handling an image data URI of the form: data:image[...];base64,[data]
 */
public final class DataUriLoader<Model, Data> implements ModelLoader<Model, Data> {

    /**
     * handles and the stream decoder both test only this prefix, so the image subtype after it is
     * never checked.
     */
    private static final String DATA_IMAGE_PREFIX = "data:image";
    /**
     * Must end the header before the comma, for example "data:image/png;base64"; a header without
     * it is rejected in decode.
     */
    private static final String BASE64_SUFFIX = ";base64";

    /**
     * Shared by every fetcher this loader builds; it does the parsing, closing and reporting of
     * the data class.
     */
    private final Decoder<Data> decoder;

    /**
     * Decodes data from the base64 encoded portion of a data Uri.
     */
    public interface Decoder<Data> {
        /**
         * Decodes a data object from the given data URI.
         *
         * @param data The data URI to decode the `Data` from.
         */
        Data decode(String data) throws IllegalArgumentException;

        /**
         * Closes the decoded `Data`.
         */
        void close(Data data) throws IOException;

        /**
         * Returns the `Class` of the data to be decoded.
         */
        Class<Data> getDataClass();
    }

    public DataUriLoader(Decoder<Data> decoder) {
        this.decoder = decoder;
    }

    @Override
    public boolean handles(@NonNull Model model) {
        // A prefix match is enough to claim the model, so a non-base64 data URI is still accepted
        // here and only fails later inside loadData.
        return model.toString().startsWith(DATA_IMAGE_PREFIX);
    }

    @Override
    public LoadData<Data> buildLoadData(
            @NonNull Model model, int width, int height, @NonNull Options options) {
        // The ObjectKey wraps the model, so cache hits depend on the model's equals and hashCode;
        // width, height and options are ignored because the bytes come wholly from the string.
        return new LoadData<>(new ObjectKey(model), new DataUriFetcher<>(model.toString(), decoder));
    }

    /**
     * Factory for loading [InputStream]s from data URIs
     */
    public static final class StreamFactory<Model> implements ModelLoaderFactory<Model, InputStream> {

        /**
         * One decoder instance per factory, reused by every loader that build returns.
         */
        private final Decoder<InputStream> decoder = new Decoder<InputStream>() {
            @Override
            public Class<InputStream> getDataClass() {
                return InputStream.class;
            }

            @Override
            public InputStream decode(String data) {
                if (!data.startsWith(DATA_IMAGE_PREFIX)) {
                    throw new IllegalArgumentException("Not a valid image data URL.");
                }

                // The first comma splits header from payload, so any later commas stay in the
                // base64 text.
                int commaIndex = data.indexOf(',');
                if (commaIndex == -1) {
                    throw new IllegalArgumentException("Missing comma in data URL.");
                }

                // For "data:image/png;base64,XYZ" the header is everything before index 21, which
                // ends with ";base64" and passes.
                String typeInfo = data.substring(0, commaIndex);
                if (!typeInfo.endsWith(BASE64_SUFFIX)) {
                    throw new IllegalArgumentException("Not a base64 image data URL.");
                }

                // Flags 0 select Android's default base64 alphabet; malformed input makes
                // Base64.decode throw IllegalArgumentException, which loadData reports as a failed
                // load.
                byte[] bytes = Base64.decode(data.substring(commaIndex + 1), 0 /*flags*/);
                return new ByteArrayInputStream(bytes);
            }

            @Override
            public void close(InputStream inputStream) throws IOException {
                inputStream.close();
            }
        };

        @NonNull
        @Override
        public ModelLoader<Model, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new DataUriLoader<>(decoder);
        }

        @Override
        public void teardown() {
        }
    }

    public static final class DataUriFetcher<Data> implements DataFetcher<Data> {
        private final String dataUri;
        private final Decoder<Data> decoder;
        private Data data;

        public DataUriFetcher(String dataUri, Decoder<Data> decoder) {
            this.dataUri = dataUri;
            this.decoder = decoder;
        }

        /**
         * Decoding runs synchronously on the calling thread; only IllegalArgumentException is
         * turned into onLoadFailed, and other runtime exceptions propagate.
         */
        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Data> callback) {
            try {
                // The result is stored in the field so cleanup can close the same object that was
                // delivered.
                data = decoder.decode(dataUri);
                callback.onDataReady(data);
            } catch (IllegalArgumentException e) {
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            try {
                // Closing an in-memory stream throws nothing in practice, so the IOException is
                // dropped.
                decoder.close(data);
            } catch (IOException e) {
                // Ignored.
            }
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @NonNull
        @Override
        public Class<Data> getDataClass() {
            // Delegates to the decoder so the fetcher's declared type always matches what decode
            // returns.
            return decoder.getDataClass();
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // LOCAL because the bytes are decoded from the model string with no network access.
            return DataSource.LOCAL;
        }
    }
}
