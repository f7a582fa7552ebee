/*
 * Maps a wallpaper URL to the 32-character lowercase hex MD5 of its UTF-8 bytes, giving a stable
 * storage key and file name.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 壁纸地址 → 本地存储用的标识 (地址的 MD5 十六进制串, 也作文件名)
 */
public final class StringResolver {

    private StringResolver() {
    }

    /**
     * A null url throws NullPointerException from getBytes.
     */
    public static String resolve(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte becomes two hex digits, high nibble first; masking with 0xF drops sign
                // extension, so byte -1 gives "ff".
                builder.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5, so this branch is not reached on a
            // standard runtime.
            throw new IllegalStateException(e);
        }
    }
}
