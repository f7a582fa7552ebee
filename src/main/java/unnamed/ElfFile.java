/*
 * Reads ELF64 header fields through ElfParser and hands out program headers, dynamic structures
 * and section headers built over the same source and this header. The byte order given to the
 * constructor sets how every multi-byte field is read.
 */
package unnamed;

import com.getkeepsafe.relinker.elf.Dynamic64Structure;
import com.getkeepsafe.relinker.elf.Elf;
import com.getkeepsafe.relinker.elf.Program64Header;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * ELF header of a 64-bit binary, read from its fixed field offsets.
 */
public class ElfFile extends Elf.Header {
    private final ElfParser source;

    /**
     * Reads the header fields from the given source
     */
    public ElfFile(boolean bigEndian, ElfParser source) throws IOException {
        this.bigEndian = bigEndian;
        this.source = source;
        // One 8-byte buffer is reused for every read. The half-word fields at 16 and from 54 to 62
        // take 2 bytes, and phoff and shoff at 32 and 40 take 8, following the ELF64 layout.
        ByteBuffer b = ByteBuffer.allocate(8);
        b.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        this.type = source.readHalf(b, 16L);
        this.phoff = source.readLong(b, 32L);
        this.shoff = source.readLong(b, 40L);
        this.phentsize = source.readHalf(b, 54L);
        this.phnum = source.readHalf(b, 56L);
        this.shentsize = source.readHalf(b, 58L);
        this.shnum = source.readHalf(b, 60L);
        this.shstrndx = source.readHalf(b, 62L);
    }

    @Override
    public Elf.SectionHeader getSectionHeader(int index) throws IOException {
        return new RecordSection(source, this, index);
    }

    @Override
    public Elf.DynamicStructure getDynamicStructure(long offset, int size) throws IOException {
        return new Dynamic64Structure(source, this, offset, size);
    }

    @Override
    public Elf.ProgramHeader getProgramHeader(long offset) throws IOException {
        return new Program64Header(source, this, offset);
    }
}
