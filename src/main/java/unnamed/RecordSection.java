package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class RecordSection extends RecordFile.SectionEntry {
    public RecordSection(RecordReader bytes, RecordFile.Header info, int recordIndex) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(info.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // the value sits 44 bytes into the entry at recordIndex
        long recordOffset = info.tableOffset + recordIndex * info.entrySize + 44L;
        this.value = bytes.readValue(buffer, recordOffset);
    }
}
