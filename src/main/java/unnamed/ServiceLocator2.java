/*
 * Lazily created process-wide singleton that looks up service providers through ARouter by route
 * path and caches each result in a map keyed by path. The typed accessors pass decrypted paths
 * into getProvider; three of them fall back to ARouter lookup by interface class when the path
 * yields nothing, and the ad and push accessors return do-nothing implementations instead of null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.HashMap;
import java.util.Map;

public class ServiceLocator2 {

    /**
     * volatile makes the fully constructed instance visible to threads that read it outside the
     * synchronized block in getInstance.
     */
    private static volatile ServiceLocator2 instance;

    private HashMap<String, IProvider> providers = new HashMap<>();

    public static ServiceLocator2 getInstance() {
        // Checked twice: the outer test skips locking once the instance exists, and the inner one
        // stops two threads that both passed the outer test from creating two instances.
        if (instance == null) {
            synchronized (ServiceLocator2.class) {
                if (instance == null) {
                    instance = new ServiceLocator2();
                }
            }
        }
        return instance;
    }

    @Nullable
    public SdkProvider getAdService() {
        SdkProvider provider = getProvider(StringDecryptor.decrypt(""));
        if (provider == null) {
            // A fresh no-op SdkProvider is built on every call that finds no provider, so callers
            // can invoke its methods without a null check.
            return new SdkProvider() {
                @Override
                public void init(Context context) {

                }

                @Override
                public void reset() {

                }

                @Override
                public void configure(Context context, ActivityFilter activityFilter) {

                }

                @Override
                public void showSplash(int status, Map<String, String> header) {

                }

                @Override
                public void preload() {

                }
            };
        } else {
            return provider;
        }
    }

    @Nullable
    public AccountService getAccountService() {
        return getProvider(StringDecryptor.decrypt(""));
    }

    @Nullable
    public AnalyticsService getAnalyticsService() {
        return getProvider(StringDecryptor.decrypt(""));
    }

    @Nullable
    public AppConfig getNetworkService() {
        return getProvider(StringDecryptor.decrypt(""), AppConfig.class);
    }

    @Nullable
    public ConfigProvider getDeviceService() {
        return getProvider(StringDecryptor.decrypt(""));
    }

    /** the provider at its path, or else the one ARouter finds by its type (the paths are hidden here) */
    private <T extends IProvider> T getProvider(String path, Class<T> type) {
        T provider = getProvider(path);
        return provider != null ? provider : ARouter.getInstance().navigation(type);
    }

    /**
     * Null or empty paths return null. A cached path returns its stored value, which is null if
     * navigation returned null earlier; an exception during navigation is printed and stores
     * nothing, so that path is tried again on the next call. The cast to T is unchecked, so a type
     * mismatch surfaces as ClassCastException where the caller uses the result.
     */
    public <T extends IProvider> T getProvider(String provider) {
        if (TextUtils.isEmpty(provider)) {
            return null;
        }
        if (providers.containsKey(provider)) {
            return (T) providers.get(provider);
        }

        T t = null;
        try {
            t = (T) ARouter.getInstance().build(provider).navigation();
            providers.put(provider, t);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    @Nullable
    public PayService getPayService() {
        return getProvider(StringDecryptor.decrypt(""));
    }

    @Nullable
    public RouteConfigProvider getShareService() {
        return getProvider(StringDecryptor.decrypt(""), RouteConfigProvider.class);
    }

    @Nullable
    public UserService getUserService() {
        return getProvider(StringDecryptor.decrypt(""));
    }

    @Nullable
    public ContextInitProvider getPushService() {
        ContextInitProvider provider = getProvider(StringDecryptor.decrypt(""));
        if (provider == null) {
            // As with the ad service, a new no-op ContextInitProvider stands in for a missing
            // provider.
            return new ContextInitProvider() {
                @Override
                public void init(Context context) {

                }

                @Override
                public void init2(Context context) {

                }
            };
        } else {
            return provider;
        }
    }

    @Nullable
    public StorageService getStorageService() {
        return getProvider(StringDecryptor.decrypt(""), StorageService.class);
    }
}
