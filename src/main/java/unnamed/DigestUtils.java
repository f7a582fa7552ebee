/*
 * Hashes bytes or strings with a MessageDigest whose algorithm name comes from StringDecryptor,
 * and returns the result as lowercase hex. A ThreadLocal supplies the digest, but computeDigest
 * removes it after each call, so every call creates a fresh instance.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtils {

    private static final ThreadLocal<MessageDigest> digestHolder = new ThreadLocal<MessageDigest>() {
        @Override
        public MessageDigest initialValue() {
            try {
                return MessageDigest.getInstance(StringDecryptor.decrypt(""));
            } catch (NoSuchAlgorithmException e) {
                // A missing algorithm becomes null here; computeDigest then turns it into
                // NoSuchAlgorithmException.
                return null;
            }
        }
    };

    public static String computeDigest(byte[] input) throws NoSuchAlgorithmException {
        try{
            MessageDigest digest = digestHolder.get();
            if (digest == null) {
                throw new NoSuchAlgorithmException(StringDecryptor.decrypt(""));
            } else {
                return bytesToHex(digest.digest(input));
            }
        }finally {
            // Runs on both success and failure, so no digest stays attached to the thread between
            // calls.
            digestHolder.remove();
        }
    }

    private static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String bytesToHex(byte[] bytes) {
        int len = bytes.length;
        // Two hex characters per byte, so 16 bytes give a 32-character string.
        char[] chars = new char[len << 1];
        int pos = 0;

        for(int i = 0; i < len; ++i) {
            // Masking before the unsigned shift avoids sign extension. For byte 0xA7 (-89), 240 &
            // -89 is 0xA0, and shifting by 4 gives 10, so 'a'. 15 & -89 is 7, so the output is
            // "a7".
            chars[pos++] = HEX_DIGITS[(240 & bytes[i]) >>> 4];
            chars[pos++] = HEX_DIGITS[15 & bytes[i]];
        }

        return new String(chars);
    }

    /**
     * An unsupported charset and a missing algorithm are both rethrown as an unchecked
     * RuntimeException.
     */
    public static String digestString(String input, String charsetName) {
        try {
            return computeDigest(input.getBytes(charsetName));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
