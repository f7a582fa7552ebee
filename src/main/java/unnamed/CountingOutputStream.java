/*
 * Wraps an output stream and counts the bytes written through it. Each write first goes to the
 * wrapped stream, and the count grows only after that call returns, so a write that throws is not
 * counted.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@Beta
@GwtIncompatible
public final class CountingOutputStream extends FilterOutputStream {

    private long count;

    public CountingOutputStream(OutputStream outputStream) {
        super(Checks.checkNotNull(outputStream));
    }

    @Override
    public void close() throws IOException {
        // Closes the wrapped stream directly, without the flush that FilterOutputStream.close
        // would do first.
        out.close();
    }

    public long getCount() {
        return count;
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        // Forwards the whole range in one call rather than FilterOutputStream's byte-by-byte loop,
        // and counts length, not the buffer size.
        out.write(buffer, offset, length);
        count += (long) length;
    }

    @Override
    public void write(int b) throws IOException {
        out.write(b);
        count++;
    }
}
