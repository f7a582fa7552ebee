package unnamed;

import static unnamed.StringObfuscator.obfuscate;

import android.app.Activity;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

public class AdLoadChecker extends AbstractAdDispatcher {

    public AdLoadChecker(AdLoadParams adLoadParams) {
        super(adLoadParams);

        String prefixHead = obfuscate("");
        String pricePrefix;
        if (priceConfig.isFixedPrice()) {
            pricePrefix = obfuscate("");
        } else if (priceConfig.isRangePrice()) {
            pricePrefix = obfuscate("");
        } else if (priceConfig.isTieredPrice()) {
            pricePrefix = obfuscate("");
        } else if (priceConfig.isAutoPrice()) {
            pricePrefix = obfuscate("");
            prefixHead = obfuscate("");
        } else {
            pricePrefix = "";
        }

        this.logPrefix = prefixHead + obfuscate("") + adType + obfuscate("") + adLoadParams.getLabel() + obfuscate("") + typeIndex + obfuscate("") + pricePrefix + obfuscate("");
    }

    @Override
    public boolean shouldLoad() {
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
        AdLogger.logChunkedWarning(tag, logPrefix + obfuscate(""));
        if (isLoaderValid2(loader) && meetsPriceThreshold(loader)) {
            AdLogger.logInfo(tag, logPrefix + obfuscate("") + loader.oOOooOoo() + obfuscate("") +
                    loader.o0Oo0O() + obfuscate("") + loader.ooOOo0() + obfuscate(""));
            return;
        }
        super.cacheLoader(posId, loader);
    }

    @Override
    public void reportRequestDone(AdLoader loader) {
        AdLogger.logChunkedWarning(tag, logPrefix + obfuscate(""));
        if (isLoaderValid2(loader) && meetsPriceThreshold(loader)) {
            AdLogger.logInfo(tag, logPrefix + obfuscate("") + loader.oOOooOoo() +
                    obfuscate("") + loader.o0Oo0O() + obfuscate("") + loader.ooOOo0() + obfuscate(""));
            return;
        }
        super.reportRequestDone(loader);
    }

    @Override
    public void onLoaderSwitched(AdLoader currLoader, AdLoader lowLoader) {
        if (null == currLoader) {
            return;
        }
        double currPriceBase = currLoader.ooOOo0();
        AdLogger.logPlain(tag, logPrefix + obfuscate(""));
        if (meetsPriceThreshold(currLoader)) {
            if (priceConfig.isRangePrice()) {
                debugLog.append(obfuscate(""));
                AdLogger.logPlain(tag, logPrefix + obfuscate(""));
            } else if (priceConfig.isAutoPrice()) {
                debugLog.append(obfuscate(""));
                AdLogger.logPlain(tag, logPrefix + obfuscate("") + currLoader.ooOooO0O + obfuscate("") + currPriceBase + obfuscate(""));
            }
            detachLoader(currLoader);
        } else {
            debugLog.append(obfuscate(""));
            detachLoader(currLoader);
            cacheLoader(cacheKey, currLoader);
            insertLoader(currLoader);
        }
    }

    private boolean meetsPriceThreshold(AdLoader loader) {
        double currPriceBase = loader.ooOOo0();
        AdLogger.logPlain(tag, logPrefix + obfuscate("") + currPriceBase);

        if (priceConfig.isRangePrice()) {
            double price = priceConfig.getPriceThreshold() != null ? priceConfig.getPriceThreshold() : 0D;
            AdLogger.logPlain(tag, logPrefix + obfuscate("") + price);
            return currPriceBase <= price;
        } else if (priceConfig.isAutoPrice()) {
            Double priceFloor = priceConfig.getPriceFloor();
            AdLogger.logPlain(tag, logPrefix + obfuscate("") + priceFloor);
            return priceFloor != null && currPriceBase < priceFloor;
        }
        return false;
    }

    private boolean isLoaderValid2(AdLoader loader) {
        return loader != null && (loader.o0oo0OO0() || loader.oo0oOOO());
    }
}
