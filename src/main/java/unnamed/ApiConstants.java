/*
 * Holds two shared constants: a decrypted tag string and a fixed error code.
 */
package unnamed;

public class ApiConstants {
    public static final String TAG = StringDecryptor.decrypt("");
    public static final int ERROR_CODE = 1008;
}
