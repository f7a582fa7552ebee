/*
 * Fifteen string constants, each computed once by StringDecryptor.decrypt when the interface is
 * first initialized. Interface fields are implicitly public static final, so any class that
 * implements or names PrefKeysB reads the same values.
 */
package unnamed;

public interface PrefKeysB {
    String stringKey01 = StringDecryptor.decrypt("");
    String stringKey02 = StringDecryptor.decrypt("");
    String stringKey03 = StringDecryptor.decrypt("");
    String stringKey04 = StringDecryptor.decrypt("");
    String stringKey05 = StringDecryptor.decrypt("");
    String stringKey06 = StringDecryptor.decrypt("");
    String stringKey07 = StringDecryptor.decrypt("");
    String stringKey08 = StringDecryptor.decrypt("");
    String stringKey09 = StringDecryptor.decrypt("");
    String stringKey10 = StringDecryptor.decrypt("");
    String stringKey11 = StringDecryptor.decrypt("");
    String stringKey12 = StringDecryptor.decrypt("");
    String stringKey13 = StringDecryptor.decrypt("");
    String stringKey14 = StringDecryptor.decrypt("");
    String stringKey15 = StringDecryptor.decrypt("");
}
