/*
 * Holds thirty-two public string constants. Each is produced by one StringDecryptor.decrypt call
 * when the class is first initialized, and every later read returns that stored value without
 * calling the decryptor again.
 */
package unnamed;

/**
 * If StringDecryptor.decrypt throws in any of these initializers, class initialization fails, and
 * later uses of the class then fail too.
 */
public class EncodedStrings
{
	/**
	 * These values come from a method call, so they are not compile-time constants and are read at
	 * run time rather than inlined. All of them are evaluated together, top to bottom, on first
	 * access to any member of this class.
	 */
	public static final String encodedText01  = StringDecryptor.decrypt("");
	public static final String encodedText02  = StringDecryptor.decrypt("");
	public static final String encodedText03  = StringDecryptor.decrypt("");
	public static final String encodedText04  = StringDecryptor.decrypt("");
	public static final String encodedText05  = StringDecryptor.decrypt("");
	public static final String encodedText06  = StringDecryptor.decrypt("");
	public static final String encodedText07  = StringDecryptor.decrypt("");
	public static final String encodedText08  = StringDecryptor.decrypt("");
	public static final String encodedText09  = StringDecryptor.decrypt("");
	public static final String encodedText10  = StringDecryptor.decrypt("");
	public static final String encodedText11  = StringDecryptor.decrypt("");
	public static final String encodedText12  = StringDecryptor.decrypt("");
	public static final String encodedText13  = StringDecryptor.decrypt("");
	public static final String encodedText14  = StringDecryptor.decrypt("");
	public static final String encodedText15  = StringDecryptor.decrypt("");
	public static final String encodedText16  = StringDecryptor.decrypt("");
	public static final String encodedText17  = StringDecryptor.decrypt("");
	public static final String encodedText18  = StringDecryptor.decrypt("");
	public static final String encodedText19  = StringDecryptor.decrypt("");
	public static final String encodedText20  = StringDecryptor.decrypt("");
	public static final String encodedText21  = StringDecryptor.decrypt("");
	public static final String encodedText22  = StringDecryptor.decrypt("");
	public static final String encodedText23  = StringDecryptor.decrypt("");
	public static final String encodedText24  = StringDecryptor.decrypt("");
	public static final String encodedText25  = StringDecryptor.decrypt("");
	public static final String encodedText26  = StringDecryptor.decrypt("");
	public static final String encodedText27  = StringDecryptor.decrypt("");
	public static final String encodedText28  = StringDecryptor.decrypt("");
	public static final String encodedText29  = StringDecryptor.decrypt("");
	public static final String encodedText30  = StringDecryptor.decrypt("");
	public static final String encodedText31  = StringDecryptor.decrypt("");
	public static final String encodedText32  = StringDecryptor.decrypt("");
}
