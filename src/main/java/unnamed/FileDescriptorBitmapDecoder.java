/*
 * Glide decoder that turns a ParcelFileDescriptor into a Bitmap resource. It hands both the
 * handles check and the decoding to the injected Downsampler, and it requires API level 21 or
 * higher.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.IOException;

@RequiresApi(21)
public final class FileDescriptorBitmapDecoder
        implements ResourceDecoder<ParcelFileDescriptor, Bitmap> {

    private final Downsampler downsampler;

    public FileDescriptorBitmapDecoder(Downsampler downsampler) {
        this.downsampler = downsampler;
    }

    @Override
    public boolean handles(@NonNull ParcelFileDescriptor source, @NonNull Options options) {
        // The options are not passed on, so only the descriptor decides whether it is handled.
        return downsampler.handles(source);
    }

    @Nullable
    @Override
    public Resource<Bitmap> decode(
            @NonNull ParcelFileDescriptor source, int width, int height, @NonNull Options options)
            throws IOException {
        // Target width, height and options go to the Downsampler unchanged; the annotation allows
        // a null result.
        return downsampler.decode(source, width, height, options);
    }
}
