/*
 * Holds one string constant, decoded once at class initialization.
 */
package unnamed;

public class ConstantsHolder {
    public static final String TEXT = StringDecryptor.decrypt("");

}
