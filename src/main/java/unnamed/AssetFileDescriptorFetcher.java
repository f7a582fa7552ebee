/*
 * Glide fetcher that opens a content URI as a read-only AssetFileDescriptor. LocalUriFetcher calls
 * loadResource to get the data, and close to release it when the load finishes.
 */
package unnamed;

import com.bumptech.glide.load.data.LocalUriFetcher;
import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class AssetFileDescriptorFetcher extends LocalUriFetcher<AssetFileDescriptor> {

    public AssetFileDescriptorFetcher(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }

    @NonNull
    @Override
    public Class<AssetFileDescriptor> getDataClass() {
        return AssetFileDescriptor.class;
    }

    /**
     * Closing the descriptor releases the file handle opened in loadResource.
     */
    @Override
    public void close(AssetFileDescriptor data) throws IOException {
        data.close();
    }

    @Override
    public AssetFileDescriptor loadResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        // The mode "r" opens the URI read-only.
        final AssetFileDescriptor descriptor = contentResolver.openAssetFileDescriptor(uri, "r");

        // A null result from the resolver is turned into a FileNotFoundException, so Glide reports
        // a load failure instead of passing null on.
        if (descriptor == null) {
            throw new FileNotFoundException("FileDescriptor is null for: " + uri);
        }

        return descriptor;
    }
}
