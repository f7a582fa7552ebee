/*
 * Turns a source type into its bidding-notice name, giving empty text for null.
 */
package unnamed;

/**
 * 广告源在竞价通知里的名字
 */
public final class AdSourceNames {

    private AdSourceNames() {
    }

    /** 竞胜方广告源在竞败通知里的名字：它的广告源类型 */
    public static String fromSourceType(String sourceType) {
        return sourceType == null ? "" : sourceType;
    }
}
