/*
 * Turns bytes into text line by line, leaving the per-atom format to subclasses through
 * bytesPerAtom, bytesPerLine, encodeAtom and the optional prefix, finish and newline hooks. The
 * ByteBuffer and byte-array entry points all lead into encodeStream or encodeBufferStream. Each of
 * these reads one line-sized block at a time with readBlock and splits it into atoms. The shared
 * printStream is set at the start of each stream pass and is used only for newlines, so encodeAtom
 * must write to the stream it is handed. The two stream loops differ only in whether the last line
 * ends with a newline.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.ByteBuffer;

public abstract class BlockEncoder {

    /**
     * Replaced on every setOutputStream call; writeNewline needs it set first.
     */
    public PrintStream printStream;

    public String encode(ByteBuffer aBuffer) {
        byte[] tmpBuffer = toByteArray(aBuffer);
        return encodeToString(tmpBuffer);
    }

    public String encodeToString(byte[] aBuffer) {
        ByteArrayOutputStream tmpOutStream = new ByteArrayOutputStream();
        ByteArrayInputStream tmpInStream = new ByteArrayInputStream(aBuffer);
        try {
            encodeStream(tmpInStream, tmpOutStream);
            // "8859_1" maps each byte to one char of the same value, so the encoder's output bytes
            // come back unchanged as a String.
            return tmpOutStream.toString("8859_1");
        } catch (Exception e) {
            // Any failure, including a checked exception from the in-memory streams, surfaces as
            // an unchecked Error.
            throw new Error("CharacterEncoder.encode internal error");
        }
    }

    public void encodeStream(InputStream inStream, OutputStream outStream)
            throws IOException {
        int offset;
        int numBytes;
        byte[] tmpBuffer = new byte[bytesPerLine()];
        setOutputStream(outStream);
        while (true) {
            // readBlock returns fewer than bytesPerLine bytes only at end of input, so a short
            // block is always the last one.
            numBytes = readBlock(inStream, tmpBuffer);
            if (numBytes == 0)
                break;
            encodeLinePrefix(outStream, numBytes);
            // Example with 3-byte atoms and a 5-byte final block: offset 0 gives one full atom and
            // offset 3 a 2-byte atom, so encodeAtom must handle partial lengths.
            for (offset = 0; offset < numBytes; offset += bytesPerAtom()) {
                if ((offset + bytesPerAtom()) <= numBytes)
                    encodeAtom(outStream, tmpBuffer, offset, bytesPerAtom());
                else
                    encodeAtom(outStream, tmpBuffer, offset, (numBytes - offset));
            }
            // No newline follows a short last line; if the input length is an exact multiple of
            // bytesPerLine, a newline follows the final full line and the next readBlock returns
            // 0.
            if (numBytes < bytesPerLine())
                break;
            else
                writeNewline(outStream);
        }
        finishEncoding(outStream);
    }

    public String encodeBuffer(ByteBuffer aBuffer) {
        byte[] tmpBuffer = toByteArray(aBuffer);
        return encodeBufferToString(tmpBuffer);
    }

    public String encodeBufferToString(byte[] aBuffer) {
        ByteArrayOutputStream tmpOutStream = new ByteArrayOutputStream();
        ByteArrayInputStream tmpInStream = new ByteArrayInputStream(aBuffer);

        try {
            encodeBufferStream(tmpInStream, tmpOutStream);
        } catch (Exception e) {
            throw new Error("CharacterEncoder.encodeBuffer internal error");
        }
        // Unlike encodeToString, this decodes with the platform default charset.
        return tmpOutStream.toString();
    }

    public void encodeBufferStream(InputStream inStream, OutputStream outStream)
            throws IOException {
        int offset = 0;
        int numBytes;
        byte[] tmpBuffer = new byte[bytesPerLine()];

        setOutputStream(outStream);
        do {
            numBytes = readBlock(inStream, tmpBuffer);
            if (numBytes == 0)
                break;
            encodeLinePrefix(outStream, numBytes);
            for (offset = 0; offset < numBytes; offset += bytesPerAtom()) {
                if ((offset + bytesPerAtom()) <= numBytes)
                    encodeAtom(outStream, tmpBuffer, offset, bytesPerAtom());
                else
                    encodeAtom(outStream, tmpBuffer, offset, (numBytes - offset));
            }
            // Every line, including a short last one, ends with a newline here.
            writeNewline(outStream);
        } while (numBytes >= bytesPerLine());
        finishEncoding(outStream);
    }

    public void encodeBytesBuffered(byte[] aBuffer, OutputStream outStream) throws IOException {
        ByteArrayInputStream tmpInStream = new ByteArrayInputStream(aBuffer);
        encodeBufferStream(tmpInStream, outStream);
    }

    public void encodeByteBufferBuffered(ByteBuffer aBuffer, OutputStream outStream) throws IOException {
        byte[] tmpBuffer = toByteArray(aBuffer);
        encodeBytesBuffered(tmpBuffer, outStream);
    }

    public void encodeByteBuffer(ByteBuffer aBuffer, OutputStream outStream)
            throws IOException {
        byte[] tmpBuffer = toByteArray(aBuffer);
        encodeBytes(tmpBuffer, outStream);
    }

    public void encodeBytes(byte[] aBuffer, OutputStream outStream)
            throws IOException {
        ByteArrayInputStream tmpInStream = new ByteArrayInputStream(aBuffer);
        encodeStream(tmpInStream, outStream);
    }

    /**
     * Consumes the buffer's remaining bytes, leaving position at limit in both branches.
     */
    private byte[] toByteArray(ByteBuffer aBuffer) {
        byte[] tmpBuffer = null;
        // Use the array if possible...
        if (aBuffer.hasArray()) {
            // The backing array is returned as is only when it spans the whole buffer with nothing
            // yet read; the caller then works on that same array, not a copy.
            tmpBuffer = aBuffer.array();
            // Check the underlying bytearray for size
            if (tmpBuffer.length == aBuffer.capacity()
                    && tmpBuffer.length == aBuffer.remaining()) {
                // Consume the buffer as the
                // get(byte[]) call below would
                aBuffer.position(aBuffer.limit());
            } else
                tmpBuffer = null;
        }
        // Use get()...
        if (tmpBuffer == null) {
            // Read-only, direct, sliced or partly read buffers take this path and copy their
            // remaining bytes.
            tmpBuffer = new byte[aBuffer.remaining()];
            aBuffer.get(tmpBuffer);
        }
        return tmpBuffer;
    }

    public void setOutputStream(OutputStream aStream) throws IOException {
        printStream = new PrintStream(aStream);
    }

    public abstract int bytesPerAtom();

    public abstract int bytesPerLine();

    /**
     * Receives the number of bytes in the line, whatever the parameter name says; the default
     * writes nothing.
     */
    public void encodeLinePrefix(OutputStream aStream, int aOffset)
            throws IOException {
        /* do nothing */
    }

    public abstract void encodeAtom(OutputStream aStream, byte[] aData,
                                    int aOffset, int aLength)
            throws IOException;

    /**
     * Called once after the last line; the default writes nothing.
     */
    public void finishEncoding(OutputStream outputStream) throws IOException {
        /* do nothing */
    }

    public void writeNewline(OutputStream outStream) throws IOException {
        printStream.println();
    }

    /**
     * Reads one byte at a time until the buffer is full or read returns -1, returning the count; 0
     * means no input remained.
     */
    public int readBlock(InputStream inStream, byte[] buffer)
            throws IOException {
        int totalDesired = buffer.length;
        int bytesRead = 0;
        int tmpValue = 0;
        for (int i = 0; i < totalDesired; i++) {
            tmpValue = inStream.read();
            if (tmpValue == -1)
                return bytesRead;
            buffer[i] = (byte) tmpValue;
            bytesRead += 1;
        }
        return bytesRead;
    }

}
