/*
 * Reads and writes the system clipboard through ClipboardManager, looked up by a service name that
 * StringDecryptor.decrypt supplies. Both methods do nothing useful when that lookup returns null.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 剪切板工具类
 */
public class ClipboardUtils2 {

    /**
     * 获取剪切板内容
     *
     * @param context Context
     * @return CharSequence
     */
    public static CharSequence getClipboardText(Context context) {
        // The caller gets this default when there is no manager, no clip or an empty clip.
        CharSequence text = "";

        ClipboardManager clipboardManager = (ClipboardManager) context
                .getSystemService(StringDecryptor.decrypt(""));

        if (clipboardManager == null) {
            return text;
        }

        ClipData clipData = clipboardManager.getPrimaryClip();

        // Only the first item of the clip is read. Any others are ignored.
        if (clipData != null && clipData.getItemCount() > 0) {
            ClipData.Item item = clipData.getItemAt(0);
            if (item != null) {
                // getText yields null for an item that holds only a URI or an intent, so the
                // result can be null rather than the default.
                text = item.getText();
            }
        }
        return text;
    }

    /**
     * 设置剪切板内容
     *
     * @param context Context
     * @param label 标签
     * @param text 内容
     */
    public static void setClipboardText(final Context context, final CharSequence label, final CharSequence text) {
        ClipboardManager clipboardManager = (ClipboardManager) context
                .getSystemService(StringDecryptor.decrypt(""));

        if (clipboardManager != null) {
            // This replaces the whole primary clip with a single plain-text item.
            clipboardManager.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }

}
