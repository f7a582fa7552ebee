/*
 * Passes only a model's tag through the Intent. On creation it looks the model up again in
 * DebugToolManager and shows its title in a TextView.
 */
package com.xiang.yun.debugtools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.xiang.yun.debugtools.model.DebugModel;

import unnamed.DebugToolManager;

/**
 * 调试工具的二级页：显示一项 (按标签从 DebugToolManager 的注册表取)
 */
public class DebugToolSecondPageActivity extends Activity {

    private static final String EXTRA_TAG = "debug_model_tag";

    public static void start(Context context, DebugModel model) {
        Intent intent = new Intent(context, DebugToolSecondPageActivity.class);
        // The tag is a long, so it must be read back with getLongExtra under the same key.
        intent.putExtra(EXTRA_TAG, model.getDebugModelTag());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as 0. When no model matches, the page shows an empty TextView.
        DebugModel model = DebugToolManager.getInstance(this).getModelByTag(getIntent().getLongExtra(EXTRA_TAG, 0L));
        TextView textView = new TextView(this);
        if (model != null) {
            textView.setText(model.getTitle());
        }
        setContentView(textView);
    }
}
