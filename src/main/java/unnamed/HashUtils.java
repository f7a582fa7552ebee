/*
 * Produces hexadecimal digests of strings and files. String digests run through MessageDigest and
 * are rendered byte by byte with a sixteen-entry digit table. File digests memory-map the whole
 * file and format the result with String.format.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class HashUtils
{
	/**
	 * Indexed by a nibble value from 0 to 15, so it must keep exactly sixteen entries in order.
	 */
	private static final String HEX_DIGITS[] = {
		StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
		StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
		StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
		StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
    };

	private static String byteToHex(byte b)
	{
		int n = b;
		// Java bytes are signed, and adding 256 maps -1..-128 to 255..128. For example, -1 becomes
		// 255, giving digit indexes 15 and 15.
		if (n < 0) n = 256 + n;
		int d1 = n / 16;
		int d2 = n % 16;
		return HEX_DIGITS[d1] + HEX_DIGITS[d2];
	}

	public static String digestHex(String source)
	{
		String result = null;
		try
		{
			result = new String(source);
			MessageDigest md = MessageDigest.getInstance(StringDecryptor.decrypt(""));
			result = bytesToHex(md.digest(result.getBytes()));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	public static String md5(String source)
	{
		try {
			return bytesToHex(MessageDigest.getInstance("MD5").digest(source.getBytes()));
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, such as a null source, yields an empty string instead of null.
			return "";
		}
	}

	public static String bytesToHex(byte[] bytes)
	{
		StringBuffer sb = new StringBuffer();
		for (byte b : bytes)
			sb.append(byteToHex(b));
		return sb.toString();
	}

	/**
	 * 获取文件的摘要值（十六进制）
	 * @param file
	 */
	public static String fileDigestHex(File file)
	{
		String value = null;
		FileInputStream in = null;
		try
		{
			in = new FileInputStream(file);
			MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
			MessageDigest digest = MessageDigest.getInstance(StringDecryptor.decrypt(""));
			digest.update(byteBuffer);
			BigInteger bi = new BigInteger(1, digest.digest());
			// The width is twice the digest length, so a 16-byte digest uses %032x and keeps
			// leading zeros that BigInteger would drop.
			value = String.format("%0" + digest.getDigestLength() * 2 + "x", bi);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (null != in)
			{
				try
				{
					in.close();
				}
				catch (IOException e1)
				{
					e1.printStackTrace();
				}
			}
		}
		// Null when opening, mapping or hashing fails.
		return value;
	}
}
