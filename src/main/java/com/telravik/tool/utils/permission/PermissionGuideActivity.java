/*
 * Activity that shows a tips text in a centred TextView, asks the system for the permissions
 * passed in its intent, and reports the granted and denied ones to a callback. The callback cannot
 * travel in an Intent, so start parks it in a static field and onRequestPermissionsResult takes
 * and clears it. A second request started before the first one finishes replaces the earlier
 * callback. The activity finishes once the result is handled.
 */
package com.telravik.tool.utils.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请引导页: 展示申请说明后向系统请求权限, 结果交给回调
 */
public class PermissionGuideActivity extends FragmentActivity {
    private static final String EXTRA_TIPS = "tips";
    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 1001;

    /**
     * Holds at most one waiting callback for the whole process.
     */
    private static PermissionCallback pendingCallback;

    public interface Callback {
        void onPermissionResult(boolean granted, List<String> grantedList, List<String> deniedList);
    }

    public interface PermissionCallback {
        void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList);
    }

    public interface PermissionResultCallback extends PermissionCallback {
    }

    public static void showGuide(Activity activity, String tips, Callback callback, String... permissions) {
        // Adapts the Callback interface to PermissionCallback by method reference; a null callback
        // stays null.
        start(activity, tips, callback == null ? null : callback::onPermissionResult, permissions);
    }

    public static void showGuideAndRequest(FragmentActivity activity, String tips, PermissionCallback callback, List<String> permissions) {
        // The list must be non-null; it is copied into the array form the intent extra needs.
        start(activity, tips, callback, permissions.toArray(new String[0]));
    }

    private static void start(Activity activity, String tips, PermissionCallback callback, String[] permissions) {
        pendingCallback = callback;
        Intent intent = new Intent(activity, PermissionGuideActivity.class);
        intent.putExtra(EXTRA_TIPS, tips);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tipsView = new TextView(this);
        tipsView.setGravity(Gravity.CENTER);
        tipsView.setText(getIntent().getStringExtra(EXTRA_TIPS));
        setContentView(tipsView);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // A missing extra becomes an empty request rather than a null array.
        ActivityCompat.requestPermissions(this, permissions == null ? new String[0] : permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        List<String> grantedList = new ArrayList<>();
        List<String> deniedList = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission without a matching result entry counts as denied.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                grantedList.add(permissions[i]);
            } else {
                deniedList.add(permissions[i]);
            }
        }
        // Read and cleared before the call, so the callback runs at most once and the static field
        // no longer holds it.
        PermissionCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            callback.onResult(deniedList.isEmpty(), grantedList, deniedList);
        }
        finish();
    }
}
