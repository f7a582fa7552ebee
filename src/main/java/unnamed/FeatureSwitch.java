/*
 * Process-wide bidding flag, true by default and never changed in this class.
 */
package unnamed;

/**
 * 广告竞价的全局开关: 关闭时广告位不参与竞价
 */
public final class FeatureSwitch {

    private static volatile boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }
}
