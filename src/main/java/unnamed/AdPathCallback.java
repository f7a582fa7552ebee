package unnamed;

import com.xiang.yun.common.base.common.ad.XYAdPath;

/**
 * 广告路径的回调接口
 */
public interface AdPathCallback {
    /**
     * 广告路径的结果回调
     *
     * @param adPath  广告路径对象
     * @param success 是否成功
     */
    void onResult(XYAdPath adPath, boolean success);
}
