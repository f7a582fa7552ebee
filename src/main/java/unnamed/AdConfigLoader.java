/*
 * Lets the host app decide from a BaseConfig whether to flag, answering through onResult.
 */
package unnamed;

/**
 * 应用提供的广告配置加载: 按下发的用户/配置信息决定是否打标记, 结果经回调返回
 */
public interface AdConfigLoader {

    void loadConfig(BaseConfig config, AdConfigCallback callback);

    interface AdConfigCallback {
        void onResult(boolean flagged);
    }
}
