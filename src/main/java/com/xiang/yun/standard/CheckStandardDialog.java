/*
 * A cancelable alert dialog whose only button, OK, just dismisses it. showMessage sets the text
 * and shows the dialog in one call, so each call replaces the previous message.
 */
package com.xiang.yun.standard;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 接入规范检查未通过时的提示框 (调试包): 列出各检查项的结果
 */
public class CheckStandardDialog extends AlertDialog {

    public CheckStandardDialog(Activity activity) {
        super(activity);
        setCancelable(true);
        setButton(BUTTON_POSITIVE, activity.getText(android.R.string.ok), (dialog, which) -> dialog.dismiss());
    }

    /**
     * 显示检查结果
     */
    public void showMessage(String message) {
        setMessage(message);
        show();
    }
}
