/*
 * A DataLoader that returns a caller-supplied ParcelFileDescriptor after seeking it back to its
 * start, so each load reads from offset zero. The nested Factory builds one fetcher per
 * descriptor, and isSupported checks for the API level that Os.lseek needs.
 */
package unnamed;

import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;

public final class ParcelFileDescriptorFetcher2 implements DataLoader<ParcelFileDescriptor> {
    private final Rewinder rewinder;

    @RequiresApi(21)
    public ParcelFileDescriptorFetcher2(ParcelFileDescriptor data) {
        rewinder = new Rewinder(data);
    }

    public static boolean isSupported() {
        // Os.lseek and the other android.system classes used here first appeared in API 21.
        return Build.VERSION.SDK_INT >= 21;
    }

    @RequiresApi(21)
    @NonNull
    @Override
    public ParcelFileDescriptor loadData() throws IOException {
        // Returns the same descriptor object each time, not a duplicate, so its read position is
        // reset on every load.
        return rewinder.rewind();
    }

    @Override
    public void cleanup() {
        // Do nothing.
    }

    @RequiresApi(21)
    public static final class Rewinder {
        private final ParcelFileDescriptor parcelFileDescriptor;

        public Rewinder(ParcelFileDescriptor parcelFileDescriptor) {
            this.parcelFileDescriptor = parcelFileDescriptor;
        }

        public ParcelFileDescriptor rewind() throws IOException {
            try {
                // Moves the descriptor's file offset to byte 0 with SEEK_SET. A descriptor that
                // cannot seek, such as a pipe, makes this throw ErrnoException.
                Os.lseek(parcelFileDescriptor.getFileDescriptor(), /*offset=*/ 0L, OsConstants.SEEK_SET);
            } catch (ErrnoException e) {
                // Wrapping the error means callers of loadData only have to handle IOException.
                throw new IOException(e);
            }
            return parcelFileDescriptor;
        }
    }

    /**
     * Factory for {@link ParcelFileDescriptorFetcher2}s.
     */
    @RequiresApi(21)
    public static final class Factory implements DataLoader.DataFetcherFactory<ParcelFileDescriptor> {
        @NonNull
        @Override
        public DataLoader<ParcelFileDescriptor> buildFetcher(@NonNull ParcelFileDescriptor data) {
            return new ParcelFileDescriptorFetcher2(data);
        }

        @NonNull
        @Override
        public Class<ParcelFileDescriptor> getDataClass() {
            return ParcelFileDescriptor.class;
        }
    }
}
