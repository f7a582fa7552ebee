/*
 * Wraps another stream and forwards every read, skip, mark, reset and close to it unchanged. Only
 * available() differs: it reports the fixed number given at construction instead of asking the
 * source.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends InputStream {

	private final InputStream source;
	/**
	 * Used only by available(); read calls pass straight to the source.
	 */
	private final int limit;
	public LimitedInputStream(InputStream source, int limit) {
		this.source = source;
		this.limit = limit;
	}
	
	@Override
	public int available() {
		// Returns the constructor value no matter how much has been read, so callers that size
		// work or measure progress from available() see a constant.
		return limit;
	}

	@Override
	public void close() throws IOException {
		this.source.close();
	}

	@Override
	public void mark(int readLimit) {
		this.source.mark(readLimit);
	}

	@Override
	public boolean markSupported() {
		return this.source.markSupported();
	}

	@Override
	public int read() throws IOException {
		return this.source.read();
	}

	@Override
	public void reset() throws IOException {
		this.source.reset();
	}

	@Override
	public long skip(long byteCount) throws IOException {
		return this.source.skip(byteCount);
	}

	@Override
	public int read(byte[] buffer) throws IOException {
		return this.source.read(buffer);
	}

	@Override
	public int read(byte[] buffer, int offset, int length) throws IOException {
		return this.source.read(buffer, offset, length);
	}
}
