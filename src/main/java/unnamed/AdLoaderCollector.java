package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the loaders {@link AdDispatcher#dispatchAds} creates for a position's config; once the chain is built
 * it binds them all to the position's dispatcher and logs them.
 */
public class AdLoaderCollector {
    private final String tag;
    private final List<AdLoader> loaders = new ArrayList<>();

    public AdLoaderCollector(String tag) {
        this.tag = tag;
    }

    public void addLoader(AdLoader loader) {
        if (loader != null) {
            loaders.add(loader);
        }
    }

    public void finish(AbstractAdDispatcher dispatcher, String adHandlerTag) {
        for (AdLoader loader : loaders) {
            if (dispatcher != null) {
                loader.bindDispatcher(dispatcher);
            }
            AdLogger.logPlain(tag, adHandlerTag + StringDecryptor.decrypt("") + loader.getSourceName()
                    + StringDecryptor.decrypt("") + loader.getPositionId() + StringDecryptor.decrypt("") + loader.getEcpm());
        }
        AdLogger.logPlain(tag, adHandlerTag + StringDecryptor.decrypt("") + loaders.size());
    }
}
