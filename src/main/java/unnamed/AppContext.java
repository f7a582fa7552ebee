/*
 * Gives app-wide code the Application context, taken from the utilcode Utils holder.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * 应用级 Context
 */
public class AppContext {

    public static Context getContext() {
        return Utils.getApp();
    }
}
