/*
 * Holds twenty-two string constants, each produced by passing a literal through
 * StringDecryptor.decrypt when the interface is first initialized. Because the values come from a
 * method call, they are not compile-time constants and are not inlined into callers, and an
 * exception thrown by decrypt surfaces as an initialization error on first access to any key.
 */
package unnamed;

public interface ConfigKeys {
    String KEY_01 = StringDecryptor.decrypt("");
    String KEY_02 = StringDecryptor.decrypt("");
    String KEY_03 = StringDecryptor.decrypt("");
    String KEY_04 = StringDecryptor.decrypt("");
    String KEY_05 = StringDecryptor.decrypt("");
    String KEY_06 = StringDecryptor.decrypt("");
    String KEY_07 = StringDecryptor.decrypt("");
    String KEY_08 = StringDecryptor.decrypt("");
    String KEY_09 = StringDecryptor.decrypt("");
    String KEY_10 = StringDecryptor.decrypt("");
    String KEY_11 = StringDecryptor.decrypt("");
    String KEY_12 = StringDecryptor.decrypt("");
    String KEY_13 = StringDecryptor.decrypt("");
    String KEY_14 = StringDecryptor.decrypt("");
    String KEY_15 = StringDecryptor.decrypt("");
    String KEY_16 = StringDecryptor.decrypt("");
    String KEY_17 = StringDecryptor.decrypt("");
    String KEY_18 = StringDecryptor.decrypt("");
    String KEY_19 = StringDecryptor.decrypt("");
    String KEY_20 = StringDecryptor.decrypt("");
    String KEY_21 = StringDecryptor.decrypt("");
    String KEY_22 = StringDecryptor.decrypt("");
}
