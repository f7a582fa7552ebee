/*
 * Requests runtime permissions through PermissionHelper and, if no answer has arrived after 200
 * ms, opens this activity over the caller as a guide screen. When the result arrives, the result
 * handler closes any open guide through the static weak reference and passes the allGranted flag
 * and the granted and denied lists to the caller's callback. Each guide instance registers itself
 * in activityRef when created and clears it when destroyed, so the handler finishes only a guide
 * that still exists.
 */
package com.wk.wallpaper.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.telravik.tool.utils.permission.PermissionGuideActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.PermissionHelper;
import unnamed.StringDecryptor;
import unnamed.ThreadUtil;

public class PermissionHelperActivity extends PermissionGuideActivity {
    public static WeakReference<Activity> activityRef;

    /**
     * A caller that is finishing or destroyed gets no request; the callback receives false, an
     * empty granted list and the whole permission list as denied.
     */
    public static void requestPermissionsSafely(FragmentActivity activity, final String analysisPage, PermissionGuideActivity.PermissionCallback callback, List<String> permissions) {
        if (activity.isFinishing() || (activity.isDestroyed())){
            if (callback!=null){
                callback.onResult(false,new ArrayList<>(),permissions);
            }
            return;
        }




        // Written by the result handler and read by the delayed runnable on the main thread; an
        // atomic flag lets both sides share it without a lock.
        final AtomicBoolean afterGranted=new AtomicBoolean(false);
        PermissionHelper.requestPermissions(activity)
                .permissions(permissions)
                .request((allGranted, grantedList, deniedList) -> {
                    afterGranted.set(true);
                    // If the result comes before the 200 ms post has run, no guide is registered
                    // yet, and the flag then stops the guide from opening at all.
                    if (activityRef!=null&&activityRef.get()!=null){
                        activityRef.get().finish();
                    }
                    if (callback!=null){
                        callback.onResult(allGranted,grantedList,deniedList);
                    }
                });

        // Show the guide page only if the request has not already been answered
        ThreadUtil.postMainDelayed(new Runnable() {
            @Override
            public void run() {
                if (afterGranted.get()){
                    return;
                }
                Intent intent = new Intent(activity, PermissionHelperActivity.class);
                intent.putExtra(StringDecryptor.decrypt(""),analysisPage);
                activity.startActivity(intent);
            }
        },200);

    }



    /**
     * Copies the varargs into a mutable list and hands off to the base class's
     * showGuideAndRequest, not to requestPermissionsSafely.
     */
    public static void requestPermissions(FragmentActivity activity, final String analysisPage, PermissionGuideActivity.PermissionCallback callback , String... permissions) {
        List<String> permissionList = new ArrayList<>(Arrays.asList(permissions));
        PermissionGuideActivity.showGuideAndRequest(activity,analysisPage,callback, permissionList);
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes this instance the one the result handler will finish.
        activityRef=new WeakReference<>(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activityRef=null;
    }


}
