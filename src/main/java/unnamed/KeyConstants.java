/*
 * Groups string constants from StringDecryptor.decrypt under two nested interfaces, PrimaryKeys
 * and SecondaryKeys.
 */
package unnamed;

public interface KeyConstants {

    interface PrimaryKeys {
        String KEY_FIRST = StringDecryptor.decrypt("");
        String KEY_SECOND = StringDecryptor.decrypt("");
    }

    interface SecondaryKeys {
        String KEY_FIRST = StringDecryptor.decrypt("");
        String KEY_SECOND = StringDecryptor.decrypt("");
        String KEY_THIRD = StringDecryptor.decrypt("");
    }

}
