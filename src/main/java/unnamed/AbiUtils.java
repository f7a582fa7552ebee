/*
 * Treats a null reference and a zero-length sequence alike as empty, without needing Android
 * classes.
 */
package unnamed;

/**
 * ABI 名称判断的小工具（不依赖 android.text.TextUtils）
 */
public final class AbiUtils {

    private AbiUtils() {
    }

    public static boolean isEmptyString(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
