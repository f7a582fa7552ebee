package unnamed;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public interface ImageDiskCache {
    /**
     * Writes a binary stream to the disk cache associated with the specified key.
     */
    boolean writeStream(String key, InputStream input, StreamUtils2.CopyListener callback) throws IOException;

    /**
     * Checks content in disk cache for the specified key.
     */
    File get(String key);

    /**
     * Saves the bitmap in disk cache for the specified key.
     */
    boolean save(String key, Bitmap bitmap) throws IOException;

    /** Removes the entry from disk cache for the specified key */
    boolean remove(String key);

    void close();

    File getDirectory();

    void clear();
}
