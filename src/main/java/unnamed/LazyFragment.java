/*
 * Defers a wrapped Fragment's loadData until its view exists and it is visible to the user, then
 * runs it once by clearing needsLoad. Callers report view creation with markViewCreated and
 * visibility changes with onVisibilityChanged. Each visibility change also calls onVisibleToUser,
 * only once the view exists, or onInvisibleToUser.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * 懒加载方案
 *
 */
public abstract class LazyFragment {
    private  Fragment fragment;
    public Boolean viewCreated = Boolean.FALSE;
    private Boolean visibleToUser = Boolean.FALSE;
    public Boolean needsLoad = Boolean.TRUE;

    public LazyFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public abstract void onVisibleToUser();
    public abstract void onInvisibleToUser();
    /**
     * Runs only when viewCreated, visibleToUser and needsLoad are all true; needsLoad is public,
     * so setting it back to TRUE allows another load.
     */
    public abstract void loadData();

    private void loadDataIfReady() {
        if (viewCreated && visibleToUser && needsLoad) {
            loadData();
            needsLoad = Boolean.FALSE;
        }
    }

    /**
     * This does not trigger loadDataIfReady, so a fragment that became visible first loads on the
     * next onVisibilityChanged.
     */
    public void markViewCreated() {
        viewCreated = Boolean.TRUE;
    }

    public void restoreUserVisibleHint() {
        if (fragment.getUserVisibleHint()) {
            fragment.setUserVisibleHint(true);
        }
    }

    public void onVisibilityChanged() {
        if (fragment.getUserVisibleHint()) {
            visibleToUser = Boolean.TRUE;
            loadDataIfReady();
            if (viewCreated) {
                onVisibleToUser();
            }
        } else {
            visibleToUser = Boolean.FALSE;
            onInvisibleToUser();
        }
    }
}
