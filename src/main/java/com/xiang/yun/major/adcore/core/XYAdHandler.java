package com.xiang.yun.major.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiang.yun.common.base.common.ad.XYAdPath;
import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import unnamed.AdContainer2;
import unnamed.AdInfo;
import unnamed.AdListener;
import unnamed.BaseAdSource;

/**
 * Requests and shows the ad of one position. The ad comes from an {@link AdLoader}, which loads it from
 * its ad source (an ad network's SDK). With no loader there is no ad source to load from, and a request
 * fails: the listener hears {@link AdListener#onAdFailed(String)}, on the main thread, as a load answer
 * would come.
 */
public class XYAdHandler {
    /** Collects, into the handler's trace, the strategy matched for each of the position's sources. */
    public static class o0OO00oo {
        private final XYAdHandler handler;

        public o0OO00oo(XYAdHandler handler) {
            this.handler = handler;
        }

        /** Records one source's matched strategy. */
        public void o0OO00oo(unnamed.AdStrategyMatcher.MatchResult match) {
            if (handler != null && match != null) {
                handler.appendTrace(match.describe());
            }
        }
    }

    /** Records in the handler's trace that the position's load timed out. */
    public static class TimeoutReporter {
        private final XYAdHandler handler;

        public TimeoutReporter(XYAdHandler handler) {
            this.handler = handler;
        }

        public void report() {
            if (handler != null) {
                handler.appendTrace(unnamed.StringDecryptor.decrypt("") + android.os.SystemClock.uptimeMillis());
            }
        }
    }

    /** Whether the handler's ad was taken from the cache (its chain serves a cached ad). */
    public static class CacheHelper {
        private final XYAdHandler handler;

        public CacheHelper(XYAdHandler handler) {
            this.handler = handler;
        }

        public boolean hasCache() {
            unnamed.AdSlotChain chain = handler.getSlotChain();
            return chain != null && chain.isFromCache();
        }
    }

    public static final String ERROR_NO_AD_SOURCE = "no ad source for position ";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Context context;
    private final XYAdRequest adRequest;
    private final AdContainer2 adContainer;
    private AdListener listener;

    private AdLoader adLoader;
    private String adUnitId;
    private XYAdPath adPath;
    private String adExtra;
    private String adExtraInfo;
    private final Map<String, String> configValues = new HashMap<>();
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;

    private String requestId;
    private int loadCount;
    private boolean loading;
    private boolean loaded;
    private boolean hasError;
    private boolean showing;
    private boolean paused;
    private boolean destroyed;

    public XYAdHandler(Context context, XYAdRequest adRequest, AdContainer2 adContainer) {
        this(context, adRequest, adContainer, null);
    }

    public XYAdHandler(Context context, XYAdRequest adRequest, AdContainer2 adContainer, AdListener listener) {
        this.context = context;
        this.adRequest = adRequest;
        this.adContainer = adContainer;
        this.listener = listener;
        this.adUnitId = adRequest != null ? adRequest.oO00ooo() : null;
    }

    /** Requests the ad. */
    public void oOooOOOo() {
        if (destroyed) {
            return;
        }
        loadCount++;
        requestId = UUID.randomUUID().toString();
        hasError = false;
        loaded = false;
        AdLoader loader = adLoader;
        if (loader == null || loader.oo00OOOO() == null) {
            onLoadFailed(ERROR_NO_AD_SOURCE + adUnitId);
            return;
        }
        loading = true;
        loader.loadAd();
    }

    /** Sets the listener that hears the ad's answers. */
    public void oO0Ooo0o(AdListener listener) {
        this.listener = listener;
    }

    /** Requests the ad (same as {@link #oOooOOOo()}). */
    public void load() {
        oOooOOOo();
    }

    /** Sets the listener (same as {@link #oO0Ooo0o(AdListener)}). */
    public void setAdListener(AdListener listener) {
        oO0Ooo0o(listener);
    }

    /** Shows the loaded ad (same as {@link #oo0O0OoO(Activity)}). */
    public void show(Activity activity) {
        oo0O0OoO(activity);
    }

    /** Requests the ad for the cache, if none is loaded yet. */
    public void loadPushCacheSafe() {
        if (!loaded && !loading) {
            oOooOOOo();
        }
    }

    private void onLoadFailed(final String reason) {
        mainHandler.post(() -> {
            if (destroyed) {
                return;
            }
            loading = false;
            hasError = true;
            if (listener != null) {
                listener.onAdFailed(reason);
            }
        });
    }

    /** Shows the loaded ad in the activity. */
    public void o00oOoO0(Activity activity, int code) {
        if (destroyed || adLoader == null || !adLoader.isReady()) {
            return;
        }
        showing = true;
        adLoader.doShow(activity);
    }

    /** Shows the loaded ad in the activity. */
    public void oo0O0OoO(Activity activity) {
        o00oOoO0(activity, -1);
    }

    public boolean isReady() {
        return !destroyed && adLoader != null && adLoader.isReady();
    }

    /** Pauses the ad. */
    public void oooOoo0o() {
        paused = true;
    }

    /** Done with the ad: releases its loader and hears no more callbacks. */
    public void oOooOOO() {
        OO0O();
    }

    /** Releases the ad. */
    public void OO0O() {
        if (destroyed) {
            return;
        }
        destroyed = true;
        showing = false;
        loading = false;
        mainHandler.removeCallbacksAndMessages(null);
        if (adLoader != null) {
            adLoader.destroy();
        }
        listener = null;
    }

    /** Back to the state before any request. */
    public void oOOO0o0() {
        loading = false;
        loaded = false;
        hasError = false;
        showing = false;
        paused = false;
    }

    /** Cancels a running request: its answer is no longer reported. */
    public void ooooOo0o() {
        loading = false;
        mainHandler.removeCallbacksAndMessages(null);
    }

    public boolean oooO0oo0() {
        return hasError;
    }

    public String oO0O0oOo() {
        return requestId;
    }

    public int oO0O0OO0() {
        return loadCount;
    }

    public boolean oo0OOoO() {
        return false;
    }

    /** Whether the ad is to be skipped: nothing to show. */
    public boolean oOOOoOo0() {
        return !isReady();
    }

    public boolean o00000o0() {
        return showing && !paused;
    }

    public boolean o0o0OO0o() {
        return false;
    }

    public boolean oo000o00() {
        return paused;
    }

    public double oOOo0O() {
        return 0.0;
    }

    public String oO0O0o00() {
        return null;
    }

    public AdLoader oOo00oo0() {
        return adLoader;
    }

    public void oO0OOooo(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    public AdInfo oOOo00o0() {
        return null;
    }

    public String oOO000oo() {
        BaseAdSource source = ooO000O0();
        return source != null ? source.getSourceType() : null;
    }

    public String o0ooo0O0() {
        return adUnitId;
    }

    /** Whether the handler is done with (released): nothing more is shown or released. */
    public boolean oooO0O0o() {
        return destroyed;
    }

    public String oo00OOOO() {
        return adUnitId;
    }

    public void oOooO0(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public boolean ooOOOoo0() {
        return showing;
    }

    public AdContainer2 oOoOoO00() {
        return adContainer;
    }

    public int o00oo000(String scene) {
        return 0;
    }

    public void o0o00oo(XYAdPath adPath) {
        this.adPath = adPath;
    }

    public String oOO0O0O0() {
        return oOO000oo();
    }

    public boolean oOo0000() {
        return loaded;
    }

    public String ooOOOooo() {
        return adRequest != null ? adRequest.oO00ooo() : null;
    }

    public int oOOOooo0() {
        if (destroyed) {
            return 4;
        }
        if (showing) {
            return 3;
        }
        if (loaded) {
            return 2;
        }
        return loading ? 1 : 0;
    }

    public void o0o000oO(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item, long switchDuration, long intervalDuration) {
        this.highEcpmItem = item;
    }

    public void o0oo0oo0(String adExtra) {
        this.adExtra = adExtra;
    }

    public String oOOo0OO(String key) {
        return configValues.get(key);
    }

    public void ooOo0ooO(String extra) {
        this.adExtraInfo = extra;
    }

    public String oo0OOo(String key) {
        return configValues.get(key);
    }

    public boolean ooOOo0() {
        return false;
    }

    public boolean o0Ooooo0() {
        return !destroyed;
    }

    public void trackMPrepare() {
    }

    public void trackMGet() {
    }

    /** The ad source of the loader. */
    public BaseAdSource ooO000O0() {
        return adLoader != null ? adLoader.oo00OOOO() : null;
    }
}
