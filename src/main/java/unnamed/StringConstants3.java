/*
 * Holds two string constants, each computed once by StringDecryptor.decrypt when the interface is
 * initialized.
 */
package unnamed;

public interface StringConstants3 {
    String PRIMARY_TEXT = StringDecryptor.decrypt("");
    String SECONDARY_TEXT = StringDecryptor.decrypt("");
}
