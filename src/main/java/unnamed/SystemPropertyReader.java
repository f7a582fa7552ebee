/*
 * Reads values through reflection on classes whose names are decrypted at run time.
 * getSystemProperty calls a one-string method and falls back to the default on an empty result or
 * any Throwable. isEnabled compares a no-arg method's result case-insensitively with a decrypted
 * constant. getPropertyName takes one property's value from where a second property's value first
 * appears up to the first character with code 40.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.reflect.Method;

public class SystemPropertyReader {

    private static String getSystemProperty(String pField, String pDefValue) {
        String value = pDefValue;
        try {
            String class_name = StringDecryptor.decrypt("");
            Class system_property = Class.forName(class_name);
            Method get_method = system_property.getDeclaredMethod(StringDecryptor.decrypt(""), String.class);
            value = (String) get_method.invoke(system_property, pField);
            if (TextUtils.isEmpty(value)) {
                value = pDefValue;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return value;
    }

    public static boolean isEnabled() {
        boolean isEnable = false;
        try {
            Class<?> class_name = Class.forName(StringDecryptor.decrypt(""));
            Method method = class_name.getMethod(StringDecryptor.decrypt(""));
            String result = method.invoke(class_name).toString();
            // Any failure leaves the result false.
            isEnable = StringDecryptor.decrypt("").equalsIgnoreCase(result);
        } catch (Throwable e) {
        }

        return isEnable;
    }

    public static String getPropertyName() {
        String name = getSystemProperty(StringDecryptor.decrypt(""), "");
        if (TextUtils.isEmpty(name)) {
            return "";
        } else {
            int index = name.indexOf(getPropertyKey());
            int index2 = name.indexOf(40);
            // Empty when the key is absent, no code-40 character exists, or the key starts after
            // it.
            return index != -1 && index2 != -1 && index < index2 ? name.substring(index, index2) : "";
        }
    }

    public static String getPropertyKey() {
        return getSystemProperty(StringDecryptor.decrypt(""), "");
    }
}
