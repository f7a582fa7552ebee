package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/**
 * 广告加载/展示的监听者, 按优先级排序后依次通知
 */
public interface LoadListener {

    /**
     * 优先级, 数值越大越先通知
     */
    int getPriority();

    /**
     * 广告加载
     */
    void onAdLoad(ResultCallback callback);

    /**
     * 广告展示
     */
    void onAdShow(AdLoader source, ResultCallback callback);

    /**
     * 监听者处理后的结果回调
     */
    interface ResultCallback {
        void onResult(String result);
    }
}
