/*
 * Four shared string constants, each set by StringDecryptor.decrypt when the interface is
 * initialized.
 */
package unnamed;

public interface PrefKeysA {
    String stringKey01 = StringDecryptor.decrypt("");
    String stringKey02 = StringDecryptor.decrypt("");
    String stringKey03 = StringDecryptor.decrypt("");
    String stringKey04 = StringDecryptor.decrypt("");
}
