/*
 * Ad source with an empty init that always reports ready, and never allows caching or video
 * handling for any ad type.
 */
package unnamed;

import android.content.Context;

/**
 * 占位广告源实现
 */
public class StubVideoAdSource extends BaseAdSource {

    @Override
    public String getSourceType() {
        return StringDecryptor.decrypt("");
    }

    @Override
    public void init(Context context, AdConfig config) {
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean canCache(int adType) {
        return false;
    }

    @Override
    public boolean isVideoAd(int type) {
        return false;
    }
}
