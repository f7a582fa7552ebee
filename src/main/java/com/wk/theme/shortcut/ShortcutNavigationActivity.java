/*
 * Acts as an invisible trampoline. onCreate reads a package name and a class name from the
 * launching intent's extras. It starts that activity in a new task only when the component
 * resolves, is exported and is reported available, and then it always finishes itself. The other
 * extras are only read into a log string. A private helper finishes this activity and scans the
 * running tasks to see whether another screen of this app is on top. onNewIntent passes each new
 * intent to the Sensors Analytics push tracking helper.
 */
package com.wk.theme.shortcut;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.IntentUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Iterator;
import java.util.List;

import unnamed.StringDecryptor;

public class ShortcutNavigationActivity extends Activity {
    private static final String logTag = StringDecryptor.decrypt("");

    /**
     * 关闭当前界面，并判断本应用是否有其他界面显示在任务栈顶部
     *
     * @return 没有其他界面在顶部时返回true
     */
    private boolean isNoOtherActivityOnTop() {
        this.finish();
        boolean flag = true;
        ActivityManager am = (ActivityManager) this.getSystemService(StringDecryptor.decrypt(""));
        // Asks for at most 100 tasks. On Android 5.0 and later the platform limits this list to
        // the caller's own tasks, so the scan sees this app's tasks.
        List<ActivityManager.RunningTaskInfo> lists = am.getRunningTasks(100);
        if (lists != null && !lists.isEmpty()) {
            for (ActivityManager.RunningTaskInfo info : lists) {
                // The first task whose top activity belongs to this package decides the result;
                // tasks topped by other apps are passed over.
                if (info.topActivity.getPackageName().equals(this.getPackageName())) {
                    if (info.topActivity.equals(this.getComponentName())) {
                        // 跳过当前界面自身
                        continue;
                    }
                    // 有自己其他的界面在显示
                    flag = false;
                    break;
                }
            }
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent(); // 接收intent
        if (intent != null) {
            boolean isOSS = intent.getBooleanExtra(StringDecryptor.decrypt(""), false);
            String cls = intent.getStringExtra(StringDecryptor.decrypt(""));
            String ctrl = intent.getStringExtra(StringDecryptor.decrypt(""));
            String pkgName = intent.getStringExtra(StringDecryptor.decrypt(""));
            String className = intent.getStringExtra(StringDecryptor.decrypt(""));
            String logStr = StringDecryptor.decrypt("") +
                    isOSS + StringDecryptor.decrypt("") + cls +
                    StringDecryptor.decrypt("") + ctrl + StringDecryptor.decrypt("") + pkgName + StringDecryptor.decrypt("") + className;

            // Both extras must be present. If either is missing, the launch is skipped but the
            // activity still finishes below.
            if (pkgName != null && className != null) {
                Intent theIntent = new Intent();
                theIntent.setComponent(new ComponentName(pkgName, className));
                theIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Resolving with flags 0 gives null when no activity matches the component, so the
                // null check must come before the exported check.
                ActivityInfo targetInfo = theIntent.resolveActivityInfo(this.getPackageManager(), 0);
                if (targetInfo != null && targetInfo.exported && IntentUtils.isIntentAvailable(theIntent)) {
                    this.startActivity(theIntent);
                }
            }
        }
        // Runs on every path, so this activity never stays on screen.
        this.finish();
    }

    @SensorsDataInstrumented
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
