/*
 * Finds the end-of-central-directory record at the tail of the zip file and takes the central
 * directory offset from it. It then checks the 24-byte footer just before that offset for the
 * block size and magic, and walks the block's length-prefixed id/value pairs until the id matches.
 * A missing record, a malformed size or an IOException gives null.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * 读取 apk 签名块 (APK Signing Block, v2 签名) 中指定 id 的内容 (打包时写入的渠道信息)
 */
public final class FileContentReader {
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final long SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    private FileContentReader() {
    }

    /**
     * @return 签名块中 id 对应的内容 (UTF-8), 没有签名块或没有该 id 时为 null
     */
    public static String read(File apkFile, int id) {
        if (apkFile == null || !apkFile.isFile()) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(apkFile, "r")) {
            long centralDirOffset = findCentralDirOffset(file);
            // At least 32 bytes must come before the central directory: the 24-byte footer plus
            // the 8-byte size field that opens the block.
            if (centralDirOffset < 32) {
                return null;
            }
            ByteBuffer footer = readBuffer(file, centralDirOffset - 24, 24);
            long blockSize = footer.getLong(0);
            // The upper cap keeps the later int cast of the pair area from overflowing.
            if (footer.getLong(8) != SIG_BLOCK_MAGIC_LO || footer.getLong(16) != SIG_BLOCK_MAGIC_HI
                    || blockSize < 24 || blockSize > Integer.MAX_VALUE - 8) {
                return null;
            }
            // Example: a central directory at 1000 and blockSize 100 give blockStart 892, so the
            // pairs span 900 to 976, just before the footer.
            long blockStart = centralDirOffset - blockSize - 8;
            if (blockStart < 0) {
                return null;
            }
            // 键值对区: 块头 8 字节之后, 块尾 24 字节之前
            ByteBuffer pairs = readBuffer(file, blockStart + 8, (int) (blockSize - 24));
            // A pair is an 8-byte length, a 4-byte id and length - 4 value bytes, so fewer than 12
            // bytes left cannot hold another pair.
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                if (length < 4 || length > pairs.remaining()) {
                    return null;
                }
                int pairId = pairs.getInt();
                byte[] value = new byte[(int) (length - 4)];
                pairs.get(value);
                if (pairId == id) {
                    return new String(value, StandardCharsets.UTF_8);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static long findCentralDirOffset(RandomAccessFile file) throws IOException {
        long fileSize = file.length();
        if (fileSize < EOCD_MIN_SIZE) {
            return -1;
        }
        // The zip comment is at most 0xFFFF bytes, so the record starts within the last 22 + 65535
        // bytes; a smaller file is read whole.
        int maxCommentSize = (int) Math.min(0xFFFF, fileSize - EOCD_MIN_SIZE);
        ByteBuffer tail = readBuffer(file, fileSize - EOCD_MIN_SIZE - maxCommentSize, EOCD_MIN_SIZE + maxCommentSize);
        // Scanning upward from comment length 0 takes the record nearest the end whose stored
        // comment length matches; in a 100-byte file, commentSize 0 checks offset 78.
        for (int commentSize = 0; commentSize <= maxCommentSize; commentSize++) {
            int eocd = tail.capacity() - EOCD_MIN_SIZE - commentSize;
            if (tail.getInt(eocd) == EOCD_SIGNATURE && (tail.getShort(eocd + 20) & 0xFFFF) == commentSize) {
                return tail.getInt(eocd + 16) & 0xFFFFFFFFL;
            }
        }
        return -1;
    }

    private static ByteBuffer readBuffer(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
