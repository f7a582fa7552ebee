/*
 * Turns text into a compressed Base64 string and back. encodeText gets the text's bytes in a
 * charset named by StringDecryptor, compresses them through CompressionUtils and Base64-encodes
 * them with the platform's default flags. decodeText undoes the same steps in reverse order.
 */
package unnamed;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Codec {

    public static String encodeText(String text) {
        try {
            return Base64.encodeToString(compress(text.getBytes(StringDecryptor.decrypt(""))), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void printDecoded(String[] args) {
        String encoded = StringDecryptor.decrypt("");
        System.out.println(decodeText(encoded));
    }

    public static String decodeText(String text) {
        String content;
        try {
            byte[] data = Base64.decode(text, Base64.DEFAULT);
            byte[] bytes = decompress(data);
            content = new String(bytes, StringDecryptor.decrypt(""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            content = null;
        }
        return content;
    }

    /**
     * Passes 1 as the second argument to CompressionUtils.compress, so encodeText output is in the
     * form decompress reads back.
     */
    public static byte[] compress(byte[] data) {
        return CompressionUtils.compress(data, 1);
    }

    public static byte[] decompress(byte[] data) {
        return CompressionUtils.decompress(data);
    }
}
