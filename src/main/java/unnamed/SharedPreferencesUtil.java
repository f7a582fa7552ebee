/*
 * Small helpers. One writes a string preference with apply, which returns without waiting for the
 * disk write, and two build strings by appending the pieces in order.
 */
package unnamed;

import android.content.SharedPreferences;

public class SharedPreferencesUtil {
	

    
    
    public static void putString2(SharedPreferences spf, String key, String val){
        spf.edit().putString(key, val).apply();
    }
    
    public static StringBuilder newBuilder(String msg) {
        return new StringBuilder().append(msg);
    }
    
    public static String join(StringBuilder builder, String s1, String s2) {
        return builder.append(s1).append(s2).toString();
    }
}
