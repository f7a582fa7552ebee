/*
 * Groups string constants, each produced by StringDecryptor.decrypt: four at the top level and
 * three in NestedKeys.
 */
package unnamed;

public interface ExtendedKeys {

    String KEY_FIRST = StringDecryptor.decrypt("");
    String KEY_SECOND = StringDecryptor.decrypt("");
    String KEY_THIRD = StringDecryptor.decrypt("");
    String KEY_FOURTH = StringDecryptor.decrypt("");

    /**
     * The nested names do not clash with the outer ones because each interface has its own scope.
     */
    interface NestedKeys {
        String KEY_FIRST = StringDecryptor.decrypt("");
        String KEY_SECOND = StringDecryptor.decrypt("");
        String KEY_THIRD = StringDecryptor.decrypt("");
    }

}
