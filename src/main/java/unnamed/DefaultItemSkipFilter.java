package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

/**
 * The skip filter of test mode: leaves out the source entries whose ad platform has no ad source in this app
 * (the dispatcher then tells the tester that entries were skipped).
 */
public class DefaultItemSkipFilter implements ItemSkipFilter {

    @Override
    public boolean shouldSkip(PositionConfigBean.PositionConfigItem configItem) {
        String platform = configItem.getAdPlatform();
        boolean skip = AdSourceManager.requireInstance().getSource(platform) == null;
        if (skip) {
            AdLogger.logPlain(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + platform);
        }
        return skip;
    }
}
