/*
 * Builds a non-cancelable two-button alert whose handlers dismiss the dialog before running the
 * matching Runnable and treat a null Runnable as no action. The static show does nothing for a
 * null or finishing activity, where adding a dialog window would fail.
 */
package com.xiang.yun.privacyAgreement;

import android.app.Activity;
import android.app.AlertDialog;

import unnamed.StringDecryptor;

/**
 * 撤回隐私授权的确认弹窗: 取消执行 onKeep (保留授权), 确认执行 onWithdraw (撤回授权)。
 */
public class BackPrivacyAgreementAuthorizeDialog extends AlertDialog {

    public BackPrivacyAgreementAuthorizeDialog(Activity activity, Runnable onKeep, Runnable onWithdraw) {
        super(activity);
        setCancelable(false);
        setMessage(StringDecryptor.decrypt(""));
        setButton(BUTTON_NEGATIVE, activity.getText(android.R.string.cancel), (dialog, which) -> {
            dialog.dismiss();
            if (onKeep != null) onKeep.run();
        });
        setButton(BUTTON_POSITIVE, activity.getText(android.R.string.ok), (dialog, which) -> {
            dialog.dismiss();
            if (onWithdraw != null) onWithdraw.run();
        });
    }

    public static void show(Activity activity, Runnable onKeep, Runnable onWithdraw) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new BackPrivacyAgreementAuthorizeDialog(activity, onKeep, onWithdraw).show();
    }
}
