/*
 * A non-cancelable notice whose message is decrypted text followed directly by the given URL, with
 * a single OK button that only dismisses; the static show does nothing for a null or finishing
 * activity.
 */
package com.xiang.yun.privacyAgreement;

import android.app.Activity;
import android.app.AlertDialog;

import unnamed.StringDecryptor;

/**
 * 隐私协议版本变更提示: 告知用户协议已更新, 附新协议的地址。
 */
public class PrivacyAgreementVChangeDialog extends AlertDialog {

    public PrivacyAgreementVChangeDialog(Activity activity, String url) {
        super(activity);
        setCancelable(false);
        setMessage(StringDecryptor.decrypt("") + url);
        setButton(BUTTON_POSITIVE, activity.getText(android.R.string.ok), (dialog, which) -> dialog.dismiss());
    }

    public static void show(Activity activity, String url) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new PrivacyAgreementVChangeDialog(activity, url).show();
    }
}
