/*
 * Reads and writes plain text on the system clipboard through the ClipboardManager obtained from
 * the given Context. Both methods look the service up on every call and keep no state.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 剪贴板工具类
 * 提供系统剪贴板的读写功能
 */
public class ClipboardUtils {

    /**
     * 获取剪贴板文本
     *
     * @param context 上下文
     * @return 剪贴板文本内容
     */
    public static String getClipboardText(Context context) {
        ClipboardManager clipboardManager = (ClipboardManager)
                context.getSystemService(StringDecryptor.decrypt(""));
        // A missing service gives null, the same result as an empty clipboard, rather than an
        // exception.
        if (clipboardManager == null) {
            return null;
        }
        ClipData primaryClip = clipboardManager.getPrimaryClip();
        // Only the first item of the primary clip is read; any further items are ignored.
        if (primaryClip != null
                && primaryClip.getItemCount() > 0) {
            ClipData.Item itemAt = primaryClip.getItemAt(0);
            // Items that hold only a URI or intent have no text, so they also give null.
            if (itemAt != null && itemAt.getText() != null) {
                return itemAt.getText().toString();
            }
        }
        return null;
    }

    /**
     * 设置剪贴板文本
     *
     * @param context 上下文
     * @param text 要设置的文本内容
     */
    public static void setClipboardText(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager)
                context.getSystemService(StringDecryptor.decrypt(""));
        // The clip is built before the null check, so when the service is missing it is silently
        // dropped.
        ClipData clipData = ClipData.newPlainText(
                StringDecryptor.decrypt(""),
                text
        );

        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clipData);
        }
    }
}
