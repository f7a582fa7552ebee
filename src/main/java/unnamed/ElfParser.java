package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * ReLinker's ELF parser, with the field readers the ELF record copies ({@link ElfFile}, {@link RecordSection},
 * {@link OffsetRecord}) read through.
 */
public class ElfParser extends com.getkeepsafe.relinker.elf.ElfParser {

    public ElfParser(File file) throws FileNotFoundException {
        super(file);
    }

    @Override
    public long readLong(ByteBuffer buffer, long offset) throws IOException {
        return super.readLong(buffer, offset);
    }

    @Override
    public long readWord(ByteBuffer buffer, long offset) throws IOException {
        return super.readWord(buffer, offset);
    }

    @Override
    public int readHalf(ByteBuffer buffer, long offset) throws IOException {
        return super.readHalf(buffer, offset);
    }
}
