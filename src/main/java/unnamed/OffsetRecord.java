/*
 * Reads one entry of a table of 8-byte records through an ELF parser. Entry id starts at
 * tableOffset + id * 8; its first 4-byte word becomes tag and its second becomes val, read in the
 * header's byte order.
 */
package unnamed;

import com.getkeepsafe.relinker.elf.Elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads one 8-byte table entry made of two 4-byte words.
 */
public class OffsetRecord extends Elf.DynamicStructure {
    public OffsetRecord(ElfParser reader, Elf.Header byteOrder, long tableOffset, int id) throws IOException {
        // One 4-byte buffer is reused for both word reads.
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(byteOrder.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // id * 8 is computed as an int and then added to the long offset; for example, id 3 gives
        // tableOffset + 24.
        final long base = tableOffset + (id * 8);
        super.tag = reader.readWord(buffer, base);
        super.val = reader.readWord(buffer, base + 4L);
    }
}
