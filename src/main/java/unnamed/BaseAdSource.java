/*
 * Abstract base for an ad source. Subclasses supply the source type and the two-argument init, and
 * mark readiness through initSucceed or initFailed, which isReady then reports. The three-argument
 * init runs the two-argument one and then reports success to a non-null callback. The other
 * methods are defaults a subclass may override.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public abstract class BaseAdSource {

    /**
     * Volatile, so a readiness change made on one thread is seen by isReady on another.
     */
    private volatile boolean ready;
    /**
     * source 广告是否需要手动初始化
     */
    public boolean needHandleActivityStart = true;

    /**
     * Gets the source's type.
     *
     * @return source type.
     */
    public abstract String getSourceType();

    /**
     * 获取真正的source type
     */
    public String getRealSourceType() {
        // Falls back to getSourceType, and setRealSourceType stores nothing, so a subclass that
        // needs a distinct real type must override both methods.
        return getSourceType();
    }

    /**
     * 设置真正的Source type
     */
    public void setRealSourceType(String sourceType) {

    }

    /**
     * 获取广告源版本名
     */
    public String getVersionName() {
        return null;
    }

    /**
     * 获取广告源版本号
     */
    public int getVersionCode() {
        return 0;
    }

    public abstract void init(Context context, AdConfig config);

    /**
     * 初始化后通过回调通知成功
     */
    public void init(Context context, AdConfig sourceConfig, InitCallback callback) {
        // Success is reported as true with no error, whatever the two-argument init did, and only
        // after that init returns.
        init(context, sourceConfig);
        if (callback != null) {
            callback.onComplete(true, null);
        }
    }

    public void initSucceed() {
        ready = true;
    }

    public void initFailed() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * 个性化权限通知
     *
     * @param personal 是否开启或允许个性化服务
     */
    public void personalEnable(boolean personal) {
        AdLogger.logInfo(null, getSourceType() + StringDecryptor.decrypt(""));
    }

    @Deprecated
    public boolean isVideoAd(int vastPosition) {
        return false;
    }

    @Deprecated
    public boolean canCache(int vastPosition) {
        return true;
    }

    public boolean isSupportAsynCallback() {
        return false;
    }

    public void initWhenActivityStart(Activity activity) {
    }
}
