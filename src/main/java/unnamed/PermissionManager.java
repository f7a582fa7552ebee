/*
 * Gates runtime permission requests behind OS-version, grant-state and one-day cool-down checks.
 * Outcomes are reported as state 1 or 2 through UserSessionManager2, or through runnables the
 * caller supplies. A lazily created singleton holds two timestamps loaded from KeyValueStore;
 * saveRequestTime writes them back before each system request, and the day checks read them. The
 * request record is filled before asking and cleared on every grant or denial. A refused or
 * cooling-down request can show a dialog whose confirm action starts an intent carrying this app's
 * package name.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.xiang.yun.standard.PermissionTipDialog;

import java.util.List;

public class PermissionManager {

    private static final String logTag = StringDecryptor.decrypt("");
    /**
     * 24 × 60 × 60 × 1000 ms; both cool-down checks compare against this same one-day figure.
     */
    private static final int oneDayMillis = 86400000;

    private static PermissionManager instance;
    private RequestRecorder requestRecord;
    /**
     * The day checks read zero as "never requested".
     */
    private long lastRequestTime;
    private long lastSettingsTime;

    /**
     * Loads both timestamps from the same KeyValueStore name that saveRequestTime writes to, so
     * the cool-downs start from values saved earlier.
     */
    private PermissionManager() {
        KeyValueStore prefs = new KeyValueStore(SdkCore.getApplication(), StringDecryptor.decrypt(""));
        lastRequestTime = prefs.getLong(StringDecryptor.decrypt(""));
        lastSettingsTime = prefs.getLong(StringDecryptor.decrypt(""));
        requestRecord = new RequestRecorder();
    }

    /**
     * Double-checked creation: the unlocked null test skips locking once the instance exists, and
     * the second test inside the lock stops two threads from each building one.
     */
    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    private void showDialogAndOpenSettings(Activity context, String missingPermission) {
        PermissionTipDialog dialog = new PermissionTipDialog(context);
        // Confirm shows a toast and starts an intent whose data URI is built from this activity's
        // package name; cancel does nothing.
        dialog.show(StringDecryptor.decrypt(""), missingPermission, new Runnable() {
            @Override
            public void run() {
                ToastUtils.showLong(StringDecryptor.decrypt(""));
                Intent intent = new Intent(StringDecryptor.decrypt(""));
                intent.setData(Uri.fromParts(StringDecryptor.decrypt(""), context.getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }, new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * Opens a fresh KeyValueStore on each call and returns the long stored under any key.
     */
    public long getRecordedTime(String key) {
        KeyValueStore prefs = new KeyValueStore(SdkCore.getApplication(), StringDecryptor.decrypt(""));
        return prefs.getLong(key);
    }

    public void requestPermission(Context context) {
        // The checks run in the order channel, OS version, grant state, then cool-down, and the
        // first match posts its state and returns. A matching channel, Android below 6.0 or a
        // permission already granted posts 1; Android 10 or later, or a request within the last
        // day, posts 2.
        if (StringDecryptor.decrypt("").equals(SdkCore.resolveChannel(context))) {
            UserSessionManager2.getInstance().postStateChange(1);
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            AdLogger.logMessage(logTag, StringDecryptor.decrypt(""));
            UserSessionManager2.getInstance().postStateChange(1);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AdLogger.logMessage(logTag, StringDecryptor.decrypt(""));
            UserSessionManager2.getInstance().postStateChange(2);
            return;
        }
        if (ContextCompat.checkSelfPermission(context, StringDecryptor.decrypt("")) == PackageManager.PERMISSION_GRANTED) {
            AdLogger.logMessage(logTag, StringDecryptor.decrypt(""));
            UserSessionManager2.getInstance().postStateChange(1);
            return;
        }
        // For example, a last request one hour ago gives 3,600,000 < 86,400,000, so state 2 is
        // posted without asking again.
        if (lastRequestTime != 0 && System.currentTimeMillis() - lastRequestTime < 86400000) {
            AdLogger.logMessage(logTag, StringDecryptor.decrypt(""));
            UserSessionManager2.getInstance().postStateChange(2);
            return;
        }
        AdLogger.logMessage(logTag, StringDecryptor.decrypt(""));
        // The time is stored before the system prompt shows, so it is kept even if the user never
        // answers.
        saveRequestTime(StringDecryptor.decrypt(""));
        recordRequest("");
        PermissionUtils.permission(StringDecryptor.decrypt(""))
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                        // Rationale handling always asks again at once, without showing an
                        // explanation first.
                        shouldRequest.again(true);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onDenied(List<String> permissionsDenied, List<String> permissionsDeniedForever) {
                        AdLogger.logMessage(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                        clearRecord();
                        UserSessionManager2.getInstance().postStateChange(2);
                    }

                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        AdLogger.logMessage(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                        clearRecord();
                        UserSessionManager2.getInstance().postStateChange(1);
                    }
                })
                .theme(new PermissionUtils.ThemeCallback() {
                    @Override
                    public void onActivityCreate(Activity activity) {
                        // The helper activity that hosts the request is made full screen.
                        ScreenUtils.setFullScreen(activity);
                    }
                }).request();
    }

    public void recordRequest(String requestId) {
        requestRecord.record(requestId);
    }

    public void requestPermissionWithCallback(final Activity context, final String missingPermission, final Runnable successCallback, final Runnable failCallback) {
        // If the permission is already granted, success runs at once and nothing is recorded or
        // asked.
        if (ContextCompat.checkSelfPermission(context, StringDecryptor.decrypt("")) == PackageManager.PERMISSION_GRANTED) {
            successCallback.run();
            return;
        }
        final String message = TextUtils.isEmpty(missingPermission) ? StringDecryptor.decrypt("") : missingPermission;
        // Within a day of the last stored settings time the request is skipped: failCallback runs
        // first, then the dialog shows the message.
        if (lastSettingsTime != 0 && System.currentTimeMillis() - lastSettingsTime < 86400000) {
            AdLogger.logMessage(logTag, StringDecryptor.decrypt(""));
            failCallback.run();
            showDialogAndOpenSettings(context, message);
            return;
        }
        saveRequestTime(StringDecryptor.decrypt(""));
        recordRequest(message);
        // Start time, used to measure how fast a denial comes back.
        final long requestStartTime = System.currentTimeMillis();
        PermissionUtils.permission(PermissionConstants.getPermissions(StringDecryptor.decrypt("")))
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
                        shouldRequest.again(true);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        clearRecord();
                        successCallback.run();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDenied, List<String> permissionsDeniedForever) {
                        clearRecord();
                        // Both lists must be non-empty. A denial that arrives 500 ms or more after
                        // the request skips the dialog, but failCallback still runs on every
                        // denial.
                        boolean deniedForever = permissionsDeniedForever != null && permissionsDeniedForever.size() > 0;
                        boolean denied = permissionsDenied != null && permissionsDenied.size() > 0;
                        // A very quick permanent denial means the system dialog was not shown; point the user to settings
                        if (denied && deniedForever && System.currentTimeMillis() - requestStartTime < 500) {
                            showTipDialog(PermissionManager.this, context, message);
                        }
                        failCallback.run();
                    }
                })
                .theme(new PermissionUtils.ThemeCallback() {
                    @Override
                    public void onActivityCreate(Activity activity) {
                        ScreenUtils.setFullScreen(activity);
                    }
                }).request();
    }

    public void clearRecord() {
        requestRecord.clear();
    }

    /**
     * Writes the current time under requestId, then copies it into lastRequestTime or
     * lastSettingsTime only when requestId equals one of the two compared names. Any other key is
     * stored but leaves both fields untouched.
     */
    public void saveRequestTime(String requestId) {
        long currentTime = System.currentTimeMillis();
        KeyValueStore storage = new KeyValueStore(SdkCore.getApplication(), StringDecryptor.decrypt(""));
        storage.putLong(requestId, currentTime);
        if (StringDecryptor.decrypt("").equals(requestId)) {
            lastRequestTime = currentTime;
        } else if (StringDecryptor.decrypt("").equals(requestId)) {
            lastSettingsTime = currentTime;
        }
    }

    /**
     * Static entry that lets the denial callback reach the private dialog method through an
     * explicit instance.
     */
    public static void showTipDialog(PermissionManager permissionManager, Activity context, String missingPermission) {
        permissionManager.showDialogAndOpenSettings(context, missingPermission);
    }
}
