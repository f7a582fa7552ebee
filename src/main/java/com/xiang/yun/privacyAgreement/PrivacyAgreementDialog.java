/*
 * The message is set in the constructor, but the buttons are attached only in show(Runnable,
 * Runnable), so each call replaces the earlier handlers before displaying. Both handlers dismiss
 * first and skip a null Runnable.
 */
package com.xiang.yun.privacyAgreement;

import android.app.Activity;
import android.app.AlertDialog;

import unnamed.StringDecryptor;

/**
 * 隐私协议授权弹窗: 同意执行 onAgree, 不同意执行 onDisagree; 必须二选一, 不可取消。
 */
public class PrivacyAgreementDialog extends AlertDialog {

    public PrivacyAgreementDialog(Activity activity) {
        super(activity);
        setCancelable(false);
        setMessage(StringDecryptor.decrypt(""));
    }

    public void show(Runnable onAgree, Runnable onDisagree) {
        setButton(BUTTON_POSITIVE, getContext().getText(android.R.string.ok), (dialog, which) -> {
            dialog.dismiss();
            if (onAgree != null) onAgree.run();
        });
        setButton(BUTTON_NEGATIVE, getContext().getText(android.R.string.cancel), (dialog, which) -> {
            dialog.dismiss();
            if (onDisagree != null) onDisagree.run();
        });
        show();
    }
}
