/*
 * Holds the splash ad now on screen and moves its view into a small-window container once the ad
 * is ready. bindAd records the ad and views; setReadyToShow(true) must come before bindClickEye,
 * which moves the view; release clears all of it. The views are held weakly, so this singleton
 * does not keep a finished splash screen alive. The fields are not synchronized, and addView and
 * removeView must run on the UI thread.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.WeakReference;

/**
 * 穿山甲开屏广告的点睛（开屏结束后缩成小窗）：记下展示中的开屏广告和它的视图，
 * 广告准备好点睛后把开屏视图移进点睛容器
 */
public class SplashManager {

    private static volatile SplashManager instance;

    private CSJSplashAd splashAd;
    private WeakReference<View> splashViewRef;
    private WeakReference<View> decorViewRef;
    /** 广告已通知可以点睛 */
    private boolean readyToShow;
    /** 点睛小窗展示中 */
    private boolean clickEyeShowing;

    public interface ClickEyeCallback {
        void onReady();

        void onError(int code);
    }

    public static SplashManager getInstance() {
        if (instance == null) {
            synchronized (SplashManager.class) {
                if (instance == null) {
                    instance = new SplashManager();
                }
            }
        }
        return instance;
    }

    /** 记下展示中的开屏广告、它的视图和开屏页的根视图 */
    public void bindAd(CSJSplashAd ad, View splashView, View decorView) {
        this.splashAd = ad;
        this.splashViewRef = new WeakReference<>(splashView);
        this.decorViewRef = new WeakReference<>(decorView);
    }

    public void setReadyToShow(boolean readyToShow) {
        this.readyToShow = readyToShow;
    }

    public boolean isClickEyeShowing() {
        return clickEyeShowing;
    }

    /** 把开屏视图移进点睛容器：广告没准备好或视图已不在时报错 */
    public void bindClickEye(View splashView, ViewGroup container, ClickEyeCallback callback) {
        // Any missing precondition reports code -1 and changes nothing.
        if (!readyToShow || splashView == null || container == null) {
            if (callback != null) {
                callback.onError(-1);
            }
            return;
        }
        // A view can have only one parent, so it is detached from the splash layout first; addView
        // would otherwise throw IllegalStateException.
        ScreenUtils2.removeFromParent(splashView);
        container.addView(splashView);
        clickEyeShowing = true;
        if (callback != null) {
            callback.onReady();
        }
    }

    /** 点睛结束：放开广告和视图 */
    public void release() {
        View splashView = splashViewRef != null ? splashViewRef.get() : null;
        // The view is detached only if it was moved into the container; every field then resets,
        // so the next bindAd starts from a clean state.
        if (clickEyeShowing && splashView != null) {
            ScreenUtils2.removeFromParent(splashView);
        }
        splashAd = null;
        splashViewRef = null;
        decorViewRef = null;
        readyToShow = false;
        clickEyeShowing = false;
    }
}
