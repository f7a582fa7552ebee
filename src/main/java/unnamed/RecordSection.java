/*
 * Section header reader that fills only the info field, reading one word from inside the selected
 * section header entry.
 */
package unnamed;

import com.getkeepsafe.relinker.elf.Elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class RecordSection extends Elf.SectionHeader {
    public RecordSection(ElfParser bytes, Elf.Header info, int recordIndex) throws IOException {
        // The buffer's byte order follows the header's endianness flag so the word decodes
        // correctly.
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(info.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // the value sits 44 bytes into the entry at recordIndex
        long recordOffset = info.shoff + recordIndex * info.shentsize + 44L;
        this.info = bytes.readWord(buffer, recordOffset);
    }
}
