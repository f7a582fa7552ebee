/*
 * Pairs a platform ad with its listener, both stored by AdDataHolder.
 */
package unnamed;

import androidx.annotation.Nullable;

/**
 * 广告平台返回的一条原生广告：平台的广告对象和听它事件的监听
 */
public class AdResultData<T> extends AdDataHolder<T> {

    public AdResultData(T data, @Nullable AdListener listener) {
        super(data, listener);
    }
}
