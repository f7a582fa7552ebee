/*
 * Filters ad loaders by price before the base dispatcher handles them. The constructor builds
 * `logPrefix` from the ad type, label, `typeIndex` and a tag for the price strategy. `cacheLoader`
 * and `reportRequestDone` stop early when a valid loader is under the price limit; otherwise they
 * fall through to the base class. `onLoaderSwitched` detaches a loader that is under the limit,
 * and otherwise re-caches and re-inserts it. `shouldLoad` and `tryReplaceLoader` always return
 * false, and `showAd` does nothing.
 */
package unnamed;

import static unnamed.StringDecryptor.decrypt;

import android.app.Activity;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

public class AdLoadChecker extends AbstractAdDispatcher {

    // 价格策略: 广告位的自动策略类型 (adPosition) 与处理器的底价
    private final AdPriceConfig priceConfig = new AdPriceConfig(adPosition, adHandler);

    public AdLoadChecker(AdLoadParams adLoadParams) {
        super(adLoadParams);

        // The auto-price branch is the only one that replaces this default head.
        String prefixHead = decrypt("");
        String pricePrefix;
        // The checks run in a fixed order, so if more than one predicate were true, the first
        // match would pick the tag.
        if (priceConfig.isFixedPrice()) {
            pricePrefix = decrypt("");
        } else if (priceConfig.isRangePrice()) {
            pricePrefix = decrypt("");
        } else if (priceConfig.isTieredPrice()) {
            pricePrefix = decrypt("");
        } else if (priceConfig.isAutoPrice()) {
            pricePrefix = decrypt("");
            prefixHead = decrypt("");
        } else {
            // If no strategy matches, the strategy tag is empty and the prefix still carries the
            // type, label and index.
            pricePrefix = "";
        }

        // Every log line written by this class starts with this prefix.
        this.logPrefix = prefixHead + decrypt("") + adType + decrypt("") + adLoadParams.getLabel() + decrypt("") + typeIndex + decrypt("") + pricePrefix + decrypt("");
    }

    @Override
    public boolean shouldLoad() {
        // Always false, so this dispatcher never asks for a load itself.
        return false;
    }

    @Override
    public void showAd(Activity activity, int adRequestCount) {
    }

    @Override
    public boolean tryReplaceLoader(AdLoader loader) {
        return false;
    }

    // *********************************** 重写回调方法 *****************************************

    @Override
    public void cacheLoader(String posId, AdLoader loader) {
        AdLogger.logChunkedWarning(tag, logPrefix + decrypt(""));
        // When both checks pass, the method returns before `super.cacheLoader`, so the base class
        // never caches that loader. A null loader fails `isLoaderValid2` and goes to the base
        // class.
        if (isLoaderValid2(loader) && meetsPriceThreshold(loader)) {
            AdLogger.logInfo(tag, logPrefix + decrypt("") + loader.oOOooOoo() + decrypt("") +
                    loader.o0Oo0O() + decrypt("") + loader.ooOOo0() + decrypt(""));
            return;
        }
        super.cacheLoader(posId, loader);
    }

    @Override
    public void reportRequestDone(AdLoader loader) {
        AdLogger.logChunkedWarning(tag, logPrefix + decrypt(""));
        // Uses the same gate as `cacheLoader`: a valid loader under the price limit is logged and
        // kept from `super.reportRequestDone`.
        if (isLoaderValid2(loader) && meetsPriceThreshold(loader)) {
            AdLogger.logInfo(tag, logPrefix + decrypt("") + loader.oOOooOoo() +
                    decrypt("") + loader.o0Oo0O() + decrypt("") + loader.ooOOo0() + decrypt(""));
            return;
        }
        super.reportRequestDone(loader);
    }

    @Override
    public void onLoaderSwitched(AdLoader currLoader, AdLoader lowLoader) {
        // A null current loader is ignored, and `lowLoader` is never read.
        if (null == currLoader) {
            return;
        }
        double currPriceBase = currLoader.ooOOo0();
        AdLogger.logPlain(tag, logPrefix + decrypt(""));
        // Under the limit, the loader is only detached. Otherwise it is detached, passed to this
        // class's `cacheLoader` (whose threshold check fails again, so it reaches
        // `super.cacheLoader` under `cacheKey`), and then re-inserted.
        if (meetsPriceThreshold(currLoader)) {
            if (priceConfig.isRangePrice()) {
                debugLog.append(decrypt(""));
                AdLogger.logPlain(tag, logPrefix + decrypt(""));
            } else if (priceConfig.isAutoPrice()) {
                debugLog.append(decrypt(""));
                AdLogger.logPlain(tag, logPrefix + decrypt("") + currLoader.ooOooO0O + decrypt("") + currPriceBase + decrypt(""));
            }
            detachLoader(currLoader);
        } else {
            debugLog.append(decrypt(""));
            detachLoader(currLoader);
            cacheLoader(cacheKey, currLoader);
            insertLoader(currLoader);
        }
    }

    /**
     * Range pricing passes when the price is at or below the threshold, and a null threshold
     * counts as 0. Auto pricing passes only when the price is strictly below a non-null floor.
     * Other strategies never pass. Example: with a threshold of 5.0, a price of 5.0 passes, but
     * with a floor of 5.0 the same price fails.
     */
    private boolean meetsPriceThreshold(AdLoader loader) {
        double currPriceBase = loader.ooOOo0();
        AdLogger.logPlain(tag, logPrefix + decrypt("") + currPriceBase);

        if (priceConfig.isRangePrice()) {
            double price = priceConfig.getPriceThreshold() != null ? priceConfig.getPriceThreshold() : 0D;
            AdLogger.logPlain(tag, logPrefix + decrypt("") + price);
            return currPriceBase <= price;
        } else if (priceConfig.isAutoPrice()) {
            Double priceFloor = priceConfig.getPriceFloor();
            AdLogger.logPlain(tag, logPrefix + decrypt("") + priceFloor);
            return priceFloor != null && currPriceBase < priceFloor;
        }
        return false;
    }

    /**
     * False for null; otherwise true if either loader flag is set.
     */
    private boolean isLoaderValid2(AdLoader loader) {
        return loader != null && (loader.o0oo0OO0() || loader.oo0oOOO());
    }
}
