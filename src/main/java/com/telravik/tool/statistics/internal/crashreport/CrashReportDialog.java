/*
 * Activity whose only UI is an alert dialog showing the string passed under
 * unnamed.CrashHandler.EXTRA_MESSAGE, with an error icon and an OK button.
 */
package com.telravik.tool.statistics.internal.crashreport;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

/**
 * 崩溃通知点开后的页面：以对话框显示崩溃报告文件名，关闭即结束
 */
public class CrashReportDialog extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String reportFileName = getIntent().getStringExtra(unnamed.CrashHandler.EXTRA_MESSAGE);
        // OK has no listener and only dismisses; the dismiss listener then finishes the activity,
        // so any way of closing the dialog ends it.
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.stat_notify_error)
                .setMessage(reportFileName)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> finish())
                .show();
    }
}
