package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads one 8-byte table entry made of two 4-byte words.
 */
public class OffsetRecord extends BinaryFormat.Entry {
    public OffsetRecord(BinaryReader reader, BinaryFormat.Header byteOrder, long tableOffset, int id) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(byteOrder.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        final long base = tableOffset + (id * 8);
        super.firstWord = reader.readWord(buffer, base);
        super.secondWord = reader.readWord(buffer, base + 4L);
    }
}
