/*
 * Bundles everything one ad load request needs (handler, unit, source, context, loader, retry and
 * ordering values) plus a RequestState that tracks the request in flight. Lombok @Data supplies
 * the accessors, equals and hashCode, while toString is written out by hand. copy makes a sibling
 * set of parameters that still points at the same handler, callback, loader and RequestState
 * objects.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Setter;

/**
 * 广告加载参数
 */
@Data
public class AdLoadParams {

    private XYAdHandler handler ;
    private int retryCount; //重试次数
    private String unitId;
    private String adSource;//广告来源
    /**
     * May be null, so callers must check it before reporting errors through it.
     */
    @Nullable
    private AdErrorListener callback;
    private Context context;
    private AdContainer2 loader;
    private String label;
    private int sortOrder;
    private String strategy;
    private boolean autoLoad;//是否自动加载
    private String configKey;
    private int priority ;
    private boolean hidden ;
    private int weight; //权重
    private RequestState requestState ;//当前请求状态

    /**
     * 浅拷贝，不复制 priority
     */
    public AdLoadParams copy(){
        // priority is not copied, so the new object keeps the int default of 0. Every reference
        // field, requestState included, is shared, so an increment made through the copy is also
        // seen through the original.
        AdLoadParams adLoadParams = new AdLoadParams();
        adLoadParams.handler = this.handler;
        adLoadParams.retryCount = this.retryCount ;
        adLoadParams.unitId = this.unitId ;
        adLoadParams.adSource = this.adSource ;
        adLoadParams.callback = this.callback;
        adLoadParams.context = this.context ;
        adLoadParams.loader = this.loader ;
        adLoadParams.label = this.label ;
        adLoadParams.sortOrder = this.sortOrder ;
        adLoadParams.strategy = this.strategy ;
        adLoadParams.autoLoad = this.autoLoad ;
        adLoadParams.configKey = this.configKey ;
        adLoadParams.hidden = this.hidden;
        adLoadParams.weight = this.weight;
        adLoadParams.requestState = this.requestState;

        return adLoadParams ;
    }

    @Data
    public static class RequestState{
        /**
         * Lombok generates only a private setter here, so outside code can change counter only
         * through increment.
         */
        @Setter(AccessLevel.PRIVATE)
        private volatile int counter = 0;
        private int count;
        private XYAdRequest request;
        private long timestamp;

        /**
         * synchronized turns counter++ into one step across threads, and volatile lets getCounter
         * see the latest value without taking the lock.
         */
        public synchronized void increment(){
            counter++;
        }
    }


    @Override
    public String toString() {
        // Unlike copy, this text includes priority; each field is read through its getter and
        // joined with fixed label strings.
        return StringDecryptor.decrypt("") + getHandler() +
                StringDecryptor.decrypt("") + getRetryCount() +
                StringDecryptor.decrypt("") + getUnitId() +
                StringDecryptor.decrypt("") + getAdSource() +
                StringDecryptor.decrypt("") + getCallback() +
                StringDecryptor.decrypt("") + getContext() +
                StringDecryptor.decrypt("") + getLoader() +
                StringDecryptor.decrypt("") + getLabel() +
                StringDecryptor.decrypt("") + getSortOrder() +
                StringDecryptor.decrypt("") + getStrategy() +
                StringDecryptor.decrypt("") + isAutoLoad() +
                StringDecryptor.decrypt("") + getConfigKey() +
                StringDecryptor.decrypt("") + getPriority() +
                StringDecryptor.decrypt("") + isHidden() +
                StringDecryptor.decrypt("") + getWeight() +
                StringDecryptor.decrypt("") + getRequestState() +
                StringDecryptor.decrypt("");
    }





}
