/*
 * Runs Deflater and Inflater over whole byte arrays in memory, copying output through a 1 KB
 * buffer. Both methods call end in a finally block to free the native zlib state.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/** Deflate compression of byte arrays. */
public final class CompressionUtils {

    private CompressionUtils() {
    }

    /** Deflates {@code data} at the given level (0-9). */
    public static byte[] compress(byte[] data, int level) {
        Deflater deflater = new Deflater(level);
        try {
            deflater.setInput(data);
            // finish marks all input as given, so deflate keeps emitting until finished turns
            // true; without it the loop would not end.
            deflater.finish();
            ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
            byte[] buffer = new byte[1024];
            while (!deflater.finished()) {
                int count = deflater.deflate(buffer);
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } finally {
            deflater.end();
        }
    }

    /** Inflates what {@link #compress} made; data that does not inflate gives null. */
    public static byte[] decompress(byte[] data) {
        Inflater inflater = new Inflater();
        try {
            inflater.setInput(data);
            ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2);
            byte[] buffer = new byte[1024];
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                // Truncated input, or input needing a preset dictionary, makes inflate return 0
                // without finishing; breaking here stops the loop from spinning and returns the
                // bytes inflated so far.
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } catch (DataFormatException e) {
            e.printStackTrace();
            return null;
        } finally {
            inflater.end();
        }
    }
}
