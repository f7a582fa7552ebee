/*
 * Holds two string constants, each set by StringDecryptor.decrypt when the interface initializes.
 */
package unnamed;

public interface AliasKeys {
    String KEY_FIRST = StringDecryptor.decrypt("");
    String KEY_SECOND = StringDecryptor.decrypt("");
}
