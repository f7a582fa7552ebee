/*
 * Fetches ad-position configuration from the server through AdConfigRequester and turns each
 * response into a PositionConfigBean delivered to the order's payment callback. requestAdConfig
 * starts the flow. A successful response goes to requestConfig, which may swap in a locally stored
 * strategy; dispatchConfig then stamps parent fields onto every ad and bid item before calling
 * back. A failed request goes to handleConfigError, which falls back to a stored config only for
 * orders without prices. The high-eCPM and preload fetches parse JSON with fastjson, and pool
 * configs get their pool id copied into their position fields.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.xiang.yun.common.base.net.StarbabaServerError;
import com.xiang.yun.major.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.data.PreLoadBean;
import com.xiang.yun.major.adcore.ad.loader.config.AdProdID2PosAdIDBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告位配置管理类
 */
public class AdPositionConfigManager {
    private static final String LOG_TAG = StringDecryptor.decrypt("");

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile AdPositionConfigManager instance;
    private final Context appContext;
    private final AdConfigRequester configFetcher;

    private AdPositionConfigManager(Context context) {
        // Keeps the application context rather than the caller's, so a passed Activity is not held
        // by the long-lived singleton.
        this.appContext = context.getApplicationContext();
        this.configFetcher = new AdConfigRequester(appContext);
    }

    /**
     * A fetched config is usable only when it does not ask for the local strategy and does not use
     * a bid strategy while the order's price map is null or empty. For example, a bid-strategy
     * config with a zero-size price map returns false. Logging runs only for unusable configs, and
     * the local-strategy case is reported first when both apply.
     */
    private boolean isConfigUsable(OrderInfo orderInfo, PositionConfigBean positionConfigBean) {
        boolean missingPriceMap = positionConfigBean.isBidStrategy()
                && (orderInfo.getPriceMap() == null || orderInfo.getPriceMap().size() == 0);
        boolean shouldUseLocalStrategy = positionConfigBean.isUsePreStg();

        boolean isUsable = !missingPriceMap && !shouldUseLocalStrategy;

        if (AdLogger.isLoggingEnabled() && !isUsable) {
            if (shouldUseLocalStrategy) {
                AdLogger.logChunkedWarning(LOG_TAG, StringDecryptor.decrypt("") + orderInfo.getProductId() + StringDecryptor.decrypt(""));
            } else if (missingPriceMap) {
                AdLogger.logChunkedWarning(LOG_TAG, StringDecryptor.decrypt("") + orderInfo.getProductId() + StringDecryptor.decrypt(""));
            }
        }

        return isUsable;
    }

    /**
     * Called with the server's config. When that config asks for the local strategy and a stored
     * one exists for the product id, the stored bean replaces it and gets a reason set. Whichever
     * bean is chosen goes through dispatchConfig. Its callback saves usable configs via
     * savePositionConfig and only caches the others, then forwards to the order's payment callback
     * if there is one.
     */
    private void requestConfig(final OrderInfo orderInfo, PositionConfigBean localPositionConfig) {
        ConfigRegistry.addBlockedPosition(orderInfo.getProductId());
        PositionConfigBean localStgBean = null;
        PositionConfigBean initialConfig = localPositionConfig;
        if (initialConfig != null) {
            // Marks the bean as coming from the server; handleConfigError sets this flag to true
            // on its fallback path.
            initialConfig.setLocalCacheConfig(false);
        }
          if (initialConfig != null && initialConfig.isUsePreStg()) {
              AdLogger.logChunkedWarning(LOG_TAG, StringDecryptor.decrypt("") + orderInfo.getProductId());
              localStgBean = ConfigRegistry.loadPositionConfig(orderInfo.getProductId());
              if (localStgBean != null) {
                  if (SdkCore.isDebugEnabled()) {
                      AdLogger.logChunkedWarning(LOG_TAG, StringDecryptor.decrypt("") + JSON.toJSONString(localStgBean));
                  }

                  localStgBean.setUseLocalStgReason(StringDecryptor.decrypt(""));
              }
          }

          // Uses the server bean when no stored bean was loaded or the local strategy was not
          // requested.
          PositionConfigBean finalLocalStgBean1 = localStgBean != null ? localStgBean : initialConfig;
        dispatchConfig(orderInfo, new AdLoadCallback2() {

            @Override
            public void onFailure(int i, String msg) {
                if (orderInfo.getPayment() != null) {
                    orderInfo.getPayment().onFailure(i, msg);
                }
            }

            @Override
            public void onSuccess(PositionConfigBean bean) {
                if (bean != null) {
                    // Usability is judged on the bean after dispatchConfig has filled in its
                    // items.
                    if (isConfigUsable(orderInfo, bean)) {
                        AdLogger.logChunkedWarning(LOG_TAG, StringDecryptor.decrypt("") + orderInfo.getProductId() + StringDecryptor.decrypt(""));
                        ConfigRegistry.savePositionConfig(orderInfo.getProductId(), bean);
                    } else {
                        ConfigRegistry.cachePositionConfig(orderInfo.getProductId(), bean);
                    }
                }

                if (orderInfo.getPayment() != null) {
                    orderInfo.getPayment().onSuccess(bean);
                }
            }
        }, finalLocalStgBean1);
    }


    /**
     * Runs the algorithm strategy when the bean asks for it, even when callback is null; with no
     * callback nothing else happens. A null or empty bean fails with code -1. Otherwise a missing
     * ip is filled with the app key, and every ad and bid item receives the parent's fields before
     * onSuccess is called.
     */
    private void dispatchConfig(OrderInfo orderInfo, AdLoadCallback2 callback,
                                PositionConfigBean configBean) {
        if (configBean != null && configBean.isAlgStrategy()){
            AlgorithmManager.getInstance().runAlgStrategy();
        }
        if (callback == null) {
            return;
        }

        if (configBean != null && !configBean.isEmpty()) {

            if (TextUtils.isEmpty(configBean.getIp())) {
                configBean.setIp(AdConfigManager.getInstance().getAppKey());
            }
            applyConfigItems(orderInfo.getCurrency(), orderInfo.getProductId(), configBean, configBean.getAdConfig());
            applyConfigItems(orderInfo.getCurrency(), orderInfo.getProductId(), configBean, configBean.getBidConfigs());

            callback.onSuccess(configBean);
        } else {
            callback.onFailure(-1, StringDecryptor.decrypt(""));
        }
    }


    /**
     * Orders without prices try the stored config for the product id. Orders with prices, or
     * products with nothing stored, fail with the code and message from buildErrorInfo.
     */
    private void handleConfigError(final OrderInfo orderInfo, VolleyError error) {
        PositionConfigBean localStgBean = null;
        if (!orderInfo.hasPrices()) {
            localStgBean = ConfigRegistry.loadPositionConfig(orderInfo.getProductId());
            AdLogger.logChunkedWarning(LOG_TAG, StringDecryptor.decrypt(""));
        } else {
            AdLogger.logInfo(LOG_TAG, StringDecryptor.decrypt("") + error);
        }

        if (localStgBean != null) {
            // 获取失败，使用本地配置文件
            localStgBean.setLocalCacheConfig(true);
            // The fallback records the error code and message as its reason for using the stored
            // config.
            Pair<Integer, String> codeAndMsg = buildErrorInfo(error);
            localStgBean.setUseLocalStgReason(codeAndMsg.first + StringDecryptor.decrypt("") + codeAndMsg.second);
            // The payment callback is passed straight to dispatchConfig, so a null payment skips
            // the callback but still runs the algorithm-strategy check.
            dispatchConfig(orderInfo, orderInfo.getPayment(), localStgBean);
        } else {
            Pair<Integer, String> codeAndMsg = buildErrorInfo(error);
            if (orderInfo.getPayment() != null) {
                orderInfo.getPayment().onFailure(codeAndMsg.first, codeAndMsg.second);
            }
        }
    }

    /**
     * Lazily creates one shared instance. The context argument is used only on the first call;
     * later calls ignore it.
     */
    public static AdPositionConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdPositionConfigManager.class) {
                if (instance == null) {
                    instance = new AdPositionConfigManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Maps a Volley error to a code and a message. Server errors keep their own code and get a
     * prefix on the message. Parse errors use -500 and append every stack frame. Timeouts use 500
     * with a fixed message. Any other error uses -1 with the class name and the error message.
     */
    private Pair<Integer, String> buildErrorInfo(VolleyError error) {
        int code = -1;
        String msg = error.getClass().getSimpleName() + StringDecryptor.decrypt("") + error.getMessage();
        if (error instanceof StarbabaServerError) {
            msg = StringDecryptor.decrypt("") + msg;
            code = ((StarbabaServerError) error).getErrorCode();
        } else if (error instanceof ParseError) {
            code = -500;
            StackTraceElement[] stackTraceElements = error.getStackTrace();
            StringBuilder sb = new StringBuilder();
            for (StackTraceElement element : stackTraceElements) {
                sb.append(StringDecryptor.decrypt(""));
                sb.append(element.toString());
            }
            msg = msg + sb.toString();
        } else if (error instanceof TimeoutError) {
            code = 500;
            msg = StringDecryptor.decrypt("");
        }
        return new Pair<>(code, msg);
    }

    /**
     * Copies position, strategy, module, limit and bidding fields from the parent onto each item,
     * so every item carries them by itself. Currency goes into the item's ad product id and prodId
     * into its ad position id. A null list is skipped.
     */
    private void applyConfigItems(String currency,String prodId, PositionConfigBean parentConfig,
                               ArrayList<PositionConfigBean.PositionConfigItem> subConfigs) {
        if (subConfigs == null) {
            return;
        }

        for (PositionConfigBean.PositionConfigItem item : subConfigs) {
            item.setVAdPosId(parentConfig.getVAdPosId());
            item.setVadPosName(parentConfig.getVadPosName());
            item.setAdProductID(currency);
            item.setAdPositionID(prodId);
            item.setStgId(parentConfig.getStgId());
            item.setStgName(parentConfig.getStgName());


            item.setCrowdId(parentConfig.getCrowdId());
            item.setModuleId(parentConfig.getModuleId());
            item.setModuleName(parentConfig.getModuleName());

            item.setCpAdPosId(parentConfig.getCpAdPosId());
            item.setAdPosName(parentConfig.getAdPosName());
            item.setAdPositionType(parentConfig.getAdPositionType());
            item.setAdPositionTypeName(parentConfig.getAdPositionTypeName());

            // The parent's show limit becomes the item's max show count.
            item.setMaxShowCount(parentConfig.getShowLimit());
            item.setEcpmLimit(parentConfig.getEcpmLimit());
            item.setMuted(parentConfig.getMuted());

            item.setAutoStrategyId(parentConfig.getAutoStrategyId());
            item.setAutoStrategyType(parentConfig.getAutoStrategyType());
            item.setIp(parentConfig.getIp());
            item.setBidStrategyType(parentConfig.getBidStrategyType());
        }
    }


    /**
     * Unlike dispatchConfig, this calls onSuccess even when parsing yields null, so callers may
     * receive a null bean.
     */
    private void parseHighEcpmConfig(ResultCallback2 callback, JSONObject rawJson) {
        HighEcpmPositionConfigBean highEcpmBean = JSON.parseObject(rawJson.toString(),
                HighEcpmPositionConfigBean.class);

        if (highEcpmBean != null) {
            // All four pool lists get the same treatment, and any of them may be null.
            applyPoolConfigs(highEcpmBean.poolConfigs);
            applyPoolConfigs(highEcpmBean.errorPoolConfigs);
            applyPoolConfigs(highEcpmBean.bottomAdPoolConfigs);
            applyPoolConfigs(highEcpmBean.errorBottomAdPoolConfigs);
        }

        callback.onSuccess(highEcpmBean);
    }


    private void applyPoolConfigs(List<? extends PositionConfigBean> pools) {
        if (pools == null) {
            return;
        }
        for (PositionConfigBean pool : pools) {
            // The pool id is copied into both the cp and virtual position ids, and the pool name
            // into the position name.
            pool.setCpAdPosId(pool.getAdPoolId());
            pool.setVAdPosId(pool.getAdPoolId());
            pool.setAdPosName(pool.getAdPoolName());

            // No currency is passed, so each item's ad product id is set to null and the pool id
            // becomes its ad position id.
            applyConfigItems(null, pool.getAdPoolId(), pool, pool.getAdConfig());
            applyConfigItems(null, pool.getAdPoolId(), pool, pool.getBidConfigs());
        }
    }


    public void fetchPreLoad(ResultCallback2<PreLoadBean> callback) {
        configFetcher.requestEmptyPost(
            object -> {
                // A null parse result is reported as a failure; network errors pass on their
                // message.
                PreLoadBean preLoadBean = JSON.parseObject(object.toString(), PreLoadBean.class);
                if (preLoadBean != null) {
                    callback.onSuccess(preLoadBean);
                    return;
                }
                callback.onFailure(StringDecryptor.decrypt(""));
            },
            error -> callback.onFailure(error.getMessage())
        );
    }

    /**
     * 请求广告配置
     *
     * @param orderInfo 订单信息
     */
    public void requestAdConfig(OrderInfo orderInfo) {
        // Success and failure are routed to requestConfig and handleConfigError, and both report
        // to the order's payment callback.
        configFetcher.requestPositionConfig(
            orderInfo,
            config -> requestConfig(orderInfo, config),
            error -> handleConfigError(orderInfo, error)
        );
    }

    /**
     * 获取productId到adPositionId的映射
     *
     * @param callback 回调
     */
    public void fetchProdIdMappings(ResultCallback2<List<AdProdID2PosAdIDBean>> callback) {
        configFetcher.requestSimplePost(
            result -> {
                // A missing array and a network error both report failure with a null message.
                JSONArray array = result.optJSONArray(StringDecryptor.decrypt(""));
                if (array == null) {
                    callback.onFailure(null);
                    return;
                }
                List<AdProdID2PosAdIDBean> list = JSON.parseArray(array.toString(), AdProdID2PosAdIDBean.class);
                callback.onSuccess(list);
            },
            error -> callback.onFailure(null)
        );
    }

    /**
     * 获取高ECPM配置
     *
     * @param callback 回调
     */
    public void fetchHighEcpmConfig(ResultCallback2<HighEcpmPositionConfigBean> callback) {
        configFetcher.requestAdConfig(
            result -> parseHighEcpmConfig(callback, result),
            error -> callback.onFailure(error.getMessage())
        );
    }
}
