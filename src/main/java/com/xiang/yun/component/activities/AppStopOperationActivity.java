/*
 * Shows a notice built entirely in code: a centered vertical LinearLayout holding text from
 * StringDecryptor and a button whose click finishes the activity. The static start method is the
 * entry point and accepts any Context.
 */
package com.xiang.yun.component.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.StringDecryptor;

/**
 * 应用停止运营的提示页: 一段提示文字和一个确认按钮, 确认后关闭。
 */
public class AppStopOperationActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AppStopOperationActivity.class);
        // Without this flag, startActivity fails when it is called from a non-Activity context
        // such as the Application.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView hint = new TextView(this);
        hint.setText(StringDecryptor.decrypt(""));
        root.addView(hint);
        Button confirm = new Button(this);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> finish());
        root.addView(confirm);
        setContentView(root);
    }
}
