/*
 * Ad source for a config entry that names no known ad network. It reports the configured name as
 * its type and fails initialisation at once.
 */
package unnamed;

import android.content.Context;

/**
 * 配置里的广告源找不到对应的广告网络时用的广告源: 类型即配置里的名字, 初始化即失败, 不加载广告
 */
public class UnknownAdSource extends BaseAdSource {

    private final String sourceType;

    public UnknownAdSource(String sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public String getSourceType() {
        return sourceType;
    }

    @Override
    public void init(Context context, AdConfig config) {
        initFailed();
    }
}
