/*
 * Turns a JSON object whose values are RSA-encrypted strings into per-key results.
 * parseEncryptedMap decrypts each value, parses the plaintext as JSON and keeps four named fields.
 * saveDecryptedConfig, only in SdkCore debug mode, swaps each value for its decrypted JSON object
 * and logs the result. Both go through decryptValue and the private key held here.
 */
package unnamed;

import android.text.TextUtils;

import com.xiang.yun.encode.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EncryptedConfigParser
{
	private static final String privateKey = StringDecryptor.decrypt("");

	public static Map<String, List<String>> parseEncryptedMap(String encryptedJson)
	{
		Map<String, List<String>> resultMap = new HashMap<>();

		if (TextUtils.isEmpty(encryptedJson)) return resultMap;

		try
		{
			JSONObject rootObject = new JSONObject(encryptedJson);
			Iterator<String> keys = rootObject.keys();

			while (keys.hasNext())
			{
				String key = keys.next();
				String encryptedValue = rootObject.optString(key);
				// Every key gets an entry. The entry is an empty list when the value is empty,
				// decrypts to empty, or its plaintext is not JSON; otherwise it is exactly four
				// strings.
				List<String> decryptedList = new ArrayList<>();

				if (!TextUtils.isEmpty(encryptedValue))
				{
					String decryptedString = decryptValue(encryptedValue);
					if (!TextUtils.isEmpty(decryptedString))
					{
						List<String> fields = extractFourFields(decryptedString);
						decryptedList.addAll(fields);
					}
				}

				resultMap.put(key, decryptedList);
			}

		}
		catch (JSONException e)
		{
			// Malformed outer JSON text ends here and returns the map built so far, which is
			// empty.
			e.printStackTrace();
		}

		return resultMap;
	}

	public static String decryptValue(String encryptedValue)
	{
		return RSAUtils.decryptByPrivate(encryptedValue, privateKey);

	}

	public static void saveDecryptedConfig(String encryptedJson)
	{
		if (!SdkCore.isDebugEnabled()) return;

		if (TextUtils.isEmpty(encryptedJson))
		{
			AdLogger.logInfo(null, StringDecryptor.decrypt(""));
			return;
		}

		JSONObject resultObject = null;

		try
		{
			JSONObject rootObject = new JSONObject(encryptedJson);
			Iterator<String> keys = rootObject.keys();
			// resultObject is the parsed input itself, so each decrypted object replaces its
			// encrypted string in place under the same key.
			resultObject = rootObject;

			while (keys.hasNext())
			{
				String key = keys.next();
				String encryptedValue = rootObject.optString(key);

				if (!TextUtils.isEmpty(encryptedValue))
				{
					String decryptedString = decryptValue(encryptedValue);
					JSONObject decryptedObject = new JSONObject(decryptedString);
					resultObject.put(key, decryptedObject);
				}
			}

		}
		catch (JSONException e)
		{
			e.printStackTrace();
			// If any decrypted value is not valid JSON, the logged output becomes an empty object
			// rather than a partial one.
			resultObject = new JSONObject();
		}

		String resultString = resultObject.toString();
		// 打印完整的Json
		AdLogger.logPlain(null, StringDecryptor.decrypt("") + resultString);
	}

	private static List<String> extractFourFields(String decryptedString)
	{
		List<String> fields = new ArrayList<>();

		try
		{
			JSONObject jsonObject = new JSONObject(decryptedString);
			// Missing fields become empty strings, and all four are added in this order, so
			// callers can read them by position 0 to 3.
			String field1 = jsonObject.optString(StringDecryptor.decrypt(""), "");
			String field2 = jsonObject.optString(StringDecryptor.decrypt(""), "");
			String field3 = jsonObject.optString(StringDecryptor.decrypt(""), "");
			String field4 = jsonObject.optString(StringDecryptor.decrypt(""), "");

			fields.add(field1);
			fields.add(field2);
			fields.add(field3);
			fields.add(field4);

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return fields;
	}
}
