/*
 * Groups decoded text constants in nested interfaces; each constant is decoded once, when its
 * interface is initialized.
 */
package unnamed;

public interface StringConstants {
    interface Labels {
        String TEXT = StringDecryptor.decrypt("");
        interface LabelDetails { String TEXT = StringDecryptor.decrypt(""); }
    }
    interface NestedStrings {
        String TEXT = StringDecryptor.decrypt("");
        interface DeepStrings { String TEXT = StringDecryptor.decrypt(""); }
    }
}
