/*
 * Base for the agreement dialogs. It holds the ProtocolListener that subclasses call from their
 * agree and disagree handlers, and a factory that picks which subclass to build by comparing pairs
 * of decrypted strings. Callers build a dialog with create2 and set a listener before the user
 * taps a button.
 */
package com.wp.host.module.launch.protocolstyle;

import android.content.Context;

import androidx.annotation.NonNull;

import com.xiang.yun.common.base.dialog.AnimationDialog;

import unnamed.StringDecryptor;

public abstract class ProtocolDialog extends AnimationDialog {
    /**
     * Public and nullable, and the subclass handlers check it for null before calling it; the
     * setter below assigns the same field.
     */
    public ProtocolListener protocolListener;

    public ProtocolDialog(@NonNull Context context) {
        super(context);
    }

    public ProtocolDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    // Picks the dialog style for the current configuration; HZX is the fallback.
    public static ProtocolDialog create2(Context context) {
        // The pairs are checked top to bottom, and the first equal pair decides the style, so the
        // branch order matters when more than one pair could match. If no pair matches, control
        // falls through to the HZX dialog.
        if (StringDecryptor.decrypt("").equals(StringDecryptor.decrypt(""))) {
            return new HZXProtocolDialog(context);
        } else if (StringDecryptor.decrypt("").equals(StringDecryptor.decrypt(""))) {
            return new TFProtocolDialog(context);
        } else if (StringDecryptor.decrypt("").equals(StringDecryptor.decrypt(""))) {
            return new HYProtocolDialog(context);
        } else if (StringDecryptor.decrypt("").equals(StringDecryptor.decrypt(""))) {
            return new ZhenzhenProtocolDialog(context);
        } else if (StringDecryptor.decrypt("").equals(StringDecryptor.decrypt(""))) {
            return new LongLongProtocolDialog(context);
        } else if (StringDecryptor.decrypt("").equals(StringDecryptor.decrypt(""))) {
            return new ShuHongProtocolDialog(context);
        } else if (StringDecryptor.decrypt("").equals(StringDecryptor.decrypt(""))) {
            return new BoDianProtocolDialog(context);
        }
        return new HZXProtocolDialog(context);
    }

    public void setProtocolListener(ProtocolListener protocolListener) {
        this.protocolListener = protocolListener;
    }

    /**
     * In the subclasses shown, each button tap calls exactly one of these methods after the dialog
     * has been dismissed.
     */
    public interface ProtocolListener {
        void onAgree();

        void onDisagree();
    }
}
