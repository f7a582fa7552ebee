/*
 * Holds thirty-five string constants, KEY_00 to KEY_34, each produced by StringDecryptor.decrypt
 * when the interface is initialized.
 */
package unnamed;

/**
 * The fields are implicitly public static final, and their decrypt calls run during interface
 * initialization. The first read of any key therefore runs all thirty-five calls once, and later
 * reads reuse the stored strings. A failing decrypt would make the interface's initialization fail
 * at that first access.
 */
public interface Constants2 {
    /**
     * Keys are read by their numbered name, so renumbering or reordering them changes which value
     * each caller receives.
     */
    String KEY_00 = StringDecryptor.decrypt("");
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
    String KEY_23 = StringDecryptor.decrypt("");
    String KEY_24 = StringDecryptor.decrypt("");
    String KEY_25 = StringDecryptor.decrypt("");
    String KEY_26 = StringDecryptor.decrypt("");
    String KEY_27 = StringDecryptor.decrypt("");
    String KEY_28 = StringDecryptor.decrypt("");
    String KEY_29 = StringDecryptor.decrypt("");
    String KEY_30 = StringDecryptor.decrypt("");
    String KEY_31 = StringDecryptor.decrypt("");
    String KEY_32 = StringDecryptor.decrypt("");
    String KEY_33 = StringDecryptor.decrypt("");
    String KEY_34 = StringDecryptor.decrypt("");

}
