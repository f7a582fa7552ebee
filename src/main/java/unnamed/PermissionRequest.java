/*
 * Remembers which page started a permission request, either a FragmentActivity or a Fragment, with
 * the other field left null.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * 一次权限请求：由哪个页面 (Activity 或 Fragment) 发起，权限回调里带回给调用方
 */
public class PermissionRequest {

    private final FragmentActivity activity;

    private final Fragment fragment;

    public PermissionRequest(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public PermissionRequest(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /** 发起请求的页面所在的 Activity */
    public Activity getActivity() {
        // For a fragment, the activity is resolved at call time, and it is null if the fragment is
        // not attached.
        return activity != null ? activity : fragment.getActivity();
    }
}
