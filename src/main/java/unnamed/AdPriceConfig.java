/*
 * Wraps a strategy type code and an XYAdHandler. The four is-checks compare the code with the
 * constants, and both price getters read the handler's floor price.
 */
package unnamed;

import com.xiang.yun.major.adcore.core.XYAdHandler;

/**
 * 竞价广告位的价格策略: 由广告位的自动策略类型决定 (固定价 / 区间价 / 阶梯价 / 自动价),
 * 门槛价取广告处理器的底价
 */
public class AdPriceConfig {

    public static final int TYPE_FIXED = 1;
    public static final int TYPE_RANGE = 2;
    public static final int TYPE_TIERED = 3;
    public static final int TYPE_AUTO = 4;

    /**
     * A code outside 1 to 4 makes every is-check false.
     */
    private final int type;
    private final XYAdHandler handler;

    public AdPriceConfig(int type, XYAdHandler handler) {
        this.type = type;
        this.handler = handler;
    }

    public boolean isFixedPrice() {
        return type == TYPE_FIXED;
    }

    public boolean isRangePrice() {
        return type == TYPE_RANGE;
    }

    public boolean isTieredPrice() {
        return type == TYPE_TIERED;
    }

    public boolean isAutoPrice() {
        return type == TYPE_AUTO;
    }

    /** 区间价: 不高于它的广告不进缓存 (没有底价时为空) */
    public Double getPriceThreshold() {
        // Null when no handler was given; otherwise the handler's value is passed through as is.
        return handler != null ? handler.getFloorPrice() : null;
    }

    /** 自动价: 低于它的广告不进缓存, 同 getPriceThreshold */
    public Double getPriceFloor() {
        return getPriceThreshold();
    }
}
