/*
 * Gives callers the hosting Activity and a switch for a progress indicator.
 */
package unnamed;

import android.app.Activity;

/**
 * 封装Activity
 */
public interface ActivityHost {

    /**
     * 获取Activity上下文
     */
    Activity getContext();

    void setProgressVisible(boolean visible);

}
