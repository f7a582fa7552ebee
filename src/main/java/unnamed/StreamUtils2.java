/*
 * Static helpers that copy an input stream to an output stream in fixed-size chunks, with optional
 * progress reporting and cancellation, and that drain or close streams while swallowing errors.
 * copy uses the 32 KiB buffer size. copyWithBuffer measures progress against the source's
 * available() estimate, and shouldAbort obeys a cancel request only while less than 75% of that
 * estimate is copied.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils2 {

	public interface CopyListener {
		/**
		 *
		 * @param bytesCopied the number of bytes copied thus far
		 * @param maxBytes the expected total number of bytes
		 * @return false to request canceling the operation
		 */
		public boolean onBytesCopied(int bytesCopied, int maxBytes);
	}

	/**
	 * Fallback total given to listeners when the source reports zero or fewer bytes available.
	 */
	public static final int DEFAULT_AVAILABLE_SIZE = 500 * 1024;
	public static final int BUFFER_SIZE = 32 * 1024;
	/**
	 * Once this share of the estimated total is copied, a false from the listener is ignored.
	 */
	public static final int MIN_PROGRESS_PERCENT = 75;

	private StreamUtils2() {}
        
        public static boolean copy(
		InputStream src,
		OutputStream dst,
		CopyListener listener
        ) throws IOException {
                return copyWithBuffer(src, dst, listener, BUFFER_SIZE);
        }
        
	public static boolean copyWithBuffer(
		InputStream src,
		OutputStream dst,
		CopyListener listener,
		int bufSize
	) throws IOException {
		// The estimate is only the progress denominator; copying still runs to end of stream even
		// past it.
		int available = src.available();
		if (available <= 0) {
			available = DEFAULT_AVAILABLE_SIZE;
		}
		byte buffer[] = new byte[bufSize];
		int ofs;
		int totalRead = 0;
		// The listener is asked once before any read with 0 bytes copied; 0% is below the
		// threshold, so a cancel here always aborts before any data moves.
		if (shouldAbort(listener, totalRead, available)) {
			return false;
		}
		while ((ofs = src.read(buffer, 0, bufSize)) != -1) {
			dst.write(buffer, 0, ofs);
			totalRead += ofs;
			// Example: estimate 100000 and 80000 copied gives 8000000 / 100000 = 80, so a false
			// from the listener is ignored and copying continues.
			if (shouldAbort(listener, totalRead, available)) {
				return false;
			}
		}
		// Flushed only on full completion; an aborted copy returns false without flushing.
		dst.flush();
		return true;
	}

	private static boolean shouldAbort(
		CopyListener listener,
		int bytesRead,
		int available
	) {
		return listener != null && !listener.onBytesCopied(bytesRead, available) &&
			bytesRead * 100 / available < MIN_PROGRESS_PERCENT; // try first to read at least 75% of data
	}
	
        public static void drainAndClose(InputStream stream) {
            try{
                byte[] buffer = new byte[BUFFER_SIZE];
                int read;
                // Reads to end and discards the data; an IOException stops draining, and the
                // finally block still closes the stream.
                while ((read = stream.read(buffer, 0, BUFFER_SIZE)) != -1) {}
            }
            catch (IOException e) {
                // just drain and close
            }finally{
                closeQuietly(stream);
            }
        }
        
	public static void closeQuietly(Closeable obj) {
		try {
			// Null is accepted, and any exception from close is swallowed.
			if(obj != null) obj.close();
		}
		catch(Exception e) {
		}
	}
}
