/*
 * A non-cancelable alert dialog that sets its title, message and both buttons again on every show
 * call, so the callbacks passed last replace earlier ones.
 */
package com.xiang.yun.standard;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 权限缺失时的提示框: 确认去设置页开启, 取消则放弃
 */
public class PermissionTipDialog extends AlertDialog {

    public PermissionTipDialog(Activity activity) {
        super(activity);
        // Back presses and outside taps do not close it, so the user has to pick one of the two
        // buttons.
        setCancelable(false);
    }

    /**
     * 显示提示
     */
    public void show(String title, String message, Runnable onConfirm, Runnable onCancel) {
        setTitle(title);
        setMessage(message);
        setButton(BUTTON_POSITIVE, getContext().getText(android.R.string.ok), (dialog, which) -> {
            dialog.dismiss();
            // The dialog is dismissed first, and a null callback is simply skipped.
            if (onConfirm != null) onConfirm.run();
        });
        setButton(BUTTON_NEGATIVE, getContext().getText(android.R.string.cancel), (dialog, which) -> {
            dialog.dismiss();
            if (onCancel != null) onCancel.run();
        });
        show();
    }
}
