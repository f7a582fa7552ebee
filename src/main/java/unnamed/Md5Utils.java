/*
 * Hashes strings and files with a MessageDigest whose algorithm name comes from StringDecryptor. A
 * string digest is turned into text one byte at a time through a 16-entry table. A file digest is
 * formatted as zero-padded lowercase hex through BigInteger. Both paths print exceptions and
 * swallow them.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class Md5Utils {

    /**
     * Indexed by a nibble value from 0 to 15 in byteToHex.
     */
    private static final String[] HEX_DIGITS = {
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt(""),
        StringDecryptor.decrypt("")
    };

    public Md5Utils() {
    }


    private static String byteToHex(byte st) {
        // Java bytes are signed, so adding 256 maps -1 to 255. Then 255 splits into index 15 for
        // the high nibble and 15 for the low one.
        int sts = st;
        if (sts < 0) {
            sts += 256;
        }
        int i1 = sts / 16;
        int i2 = sts % 16;
        return HEX_DIGITS[i1] + HEX_DIGITS[i2];
    }


    public static String md5(String ste) {
        String str2;
        String ste2 = null;
        // On any exception the copied input is returned in place of a digest. A null ste throws
        // inside the try and yields null.
        try {
            ste2 = new String(ste);
            MessageDigest sts = MessageDigest.getInstance(StringDecryptor.decrypt(""));
            // getBytes() uses the platform default charset, so non-ASCII input can hash
            // differently where the default differs.
            byte[] ss = sts.digest(ste2.getBytes());
            str2 = bytesToHex(ss);
        } catch (Exception e) {
            e.printStackTrace();
            str2 = ste2;
        }
        return str2;
    }


    public static String bytesToHex(byte[] stc) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < stc.length; i++) {
            sb.append(byteToHex(stc[i]));
        }
        return sb.toString();
    }

    public static String fileMd5(File file) {
        FileInputStream fileInputStream = null;
        String str = null;
        try {
            fileInputStream = new FileInputStream(file);
            FileChannel fileChannel = fileInputStream.getChannel();
            // The whole file is mapped read-only from offset 0; any failure, including map
            // rejecting a size above Integer.MAX_VALUE, leaves the result null.
            MappedByteBuffer byteBuffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0L, file.length());
            MessageDigest digest = MessageDigest.getInstance(StringDecryptor.decrypt(""));
            digest.update(byteBuffer);
            BigInteger bigInteger = new BigInteger(1, digest.digest());
            // The width is twice the digest length, e.g. 16 bytes give %032x; this keeps leading
            // zero bytes that BigInteger alone would drop.
            str = String.format("%0" + digest.getDigestLength() * 2 + "x", bigInteger);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return str;
    }
}
