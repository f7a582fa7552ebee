/*
 * Looks up a token for a key in three places: a content provider row, the first clipboard item,
 * and a locally stored text blob. Provider and clipboard values hold a key, a separator and a
 * token, and give the token only when the split yields exactly two parts and the key matches.
 * getToken keeps the first token it finds in the stored text in a static volatile field. If none
 * is found it falls back to the Android ID and appends that to storage, so later runs find it.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TokenProvider {
    /**
     * tokenSuffix is the separator between key and token in stored lines, and it is also the split
     * delimiter in getToken.
     */
    private static final String tokenSuffix = StringDecryptor.decrypt("");
    private static final String storageKey = StringDecryptor.decrypt("");

    public static String readTokenFromProvider(Context context, String str) {
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = Uri.withAppendedPath(Uri.parse(StringDecryptor.decrypt("")), "");
        String result = "";
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uri, null, null, null, null);
            // Only the first row is read; a missing column throws, the exception is caught, and
            // the result stays empty.
            if (cursor != null && cursor.moveToFirst()) {
                String[] split = cursor.getString(cursor.getColumnIndexOrThrow(StringDecryptor.decrypt(""))).split(StringDecryptor.decrypt(""));
                // An exact two-part split is required, so a value with more than one separator is
                // rejected.
                if (split != null && split.length == 2) {
                    String str2 = split[0];
                    if (!TextUtils.isEmpty(str2) && str2.equals(str)) {
                        result = split[1];
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Gives an empty string, never null, when nothing matches or the query fails.
        return result;
    }

    private static volatile String cachedToken;

    /**
     * Double-checked locking: the volatile field lets the unlocked fast path see a value that is
     * fully set, and the lock stops two first calls from both reading and appending. The key from
     * the first call that caches a token decides the result of every later call, whatever key is
     * passed then.
     */
    public static String getToken(Context context, String str) {
        if (cachedToken == null) {
            synchronized (TokenProvider.class) {
                if (cachedToken == null) {
                    String keyWithSuffix = str + tokenSuffix;
                    String token = Compression.readContent(context, storageKey);
                    // Only the first match in the stored blob is used; newlines are removed from
                    // it, and the text after the separator is taken as the token (split[1] of key,
                    // separator, token).
                    Matcher matcher = Pattern.compile(StringDecryptor.decrypt("") + keyWithSuffix + StringDecryptor.decrypt("")).matcher(token);
                    if (matcher.find()){
                        String group = matcher.group();
                        if (!TextUtils.isEmpty(group)){
                            group = group.replace("\n", "");
                            String[] split = group.split(tokenSuffix);
                            if (split.length >= 2){
                                cachedToken = split[1];
                            }
                        }
                    }
                    // Also reached when a match has nothing after the separator. The Android ID
                    // becomes the token and is appended as a new key-separator-token line; if the
                    // ID is null the field stays null, and the lookup runs again on the next call.
                    if (TextUtils.isEmpty(cachedToken)) {
                        String androidId = DeviceInfo3.getAndroidId(context);
                        cachedToken = androidId;
                        if (!TextUtils.isEmpty(cachedToken)) {
                            Compression.appendContent(context, storageKey, str + tokenSuffix + cachedToken, "\n");
                        }
                    }
                }
            }
        }
        return cachedToken;
    }

    public static String readTokenFromClipboard(Context context, String str) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(StringDecryptor.decrypt(""));
        // Each missing piece (service, clip, item, text) gives an empty string rather than null.
        if (clipboardManager == null || !clipboardManager.hasPrimaryClip()) {
            return "";
        }
        ClipData primaryClip = clipboardManager.getPrimaryClip();
        if (primaryClip == null || primaryClip.getItemCount() <= 0) {
            return "";
        }
        CharSequence text = primaryClip.getItemAt(0).getText();
        if (text == null) {
            return "";
        }
        String str2 = text.toString();
        // Same key and token format and the same exact two-part rule as the provider read.
        String[] split = str2.split(StringDecryptor.decrypt(""));
        if (split != null && split.length == 2) {
            String str3 = split[0];
            if (!TextUtils.isEmpty(str3) && str3.equals(str)) {
                return split[1];
            }
        }
        return "";
    }
}
