/*
 * Shows short toasts through ToastUtils and ignores null or empty messages. Every named variant
 * forwards to show, so all of them produce the same toast.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

/**
 * 简单提示
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtils.showShort(msg);
    }

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showTip(String msg) {
        show(msg);
    }

    public static void showInfo(String msg) {
        show(msg);
    }

    public static void showSuccess(String msg) {
        show(msg);
    }

    public static void showError(String msg) {
        show(msg);
    }
}
