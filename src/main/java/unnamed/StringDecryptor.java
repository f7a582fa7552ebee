/*
 * Static wrappers that hand each string, together with one fixed second argument, to a single
 * shared AesCipher for its matches, transform and concatenate calls.
 */
package unnamed;

/**
 *
 * 字符解密工具类
 *
 */
public final class StringDecryptor {
    private static final AesCipher decoder = new AesCipher();

    public static boolean decryptFlag(String message) {
        return decoder.matches(message, "-578245910");
    }

    public static String decrypt(String message) {
        return decoder.transform(message, "-578245910");
    }

    public static String decryptKey(String key) {
        return decoder.concatenate(key, "-578245910");
    }
}
