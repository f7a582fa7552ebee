package unnamed;

import android.app.Activity;

/**
 * 接口类Activity的过滤器
 *
 */
public interface ActivityFilter {
    /**
     * 过滤
     *
     * @param activity Activity
     * @return 过滤结果
     */
    boolean accept(Activity activity);
}
