package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * 当前显示在前台的 Activity (由 utilcode 的 Activity 栈记录)
 */
public class ActivityHolder {

    public static Activity getCurrentActivity() {
        return ActivityUtils.getTopActivity();
    }
}
