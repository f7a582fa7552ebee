/*
 * Resolves ad configuration for a request. findConfigGroup picks a ConfigGroup from the registry's
 * AdConfigGroup, either by level when type is 5 or by title otherwise. matchAdConfig then scans
 * that group's sections for one tagged with the placement whose range covers pos. It falls back to
 * sections tagged with EMPTY_STRING only when no section carries the placement tag. findSlot maps
 * a position to a PositionItem inside the matched section. Groups with no sections are logged and
 * written to the AdStrategyManager cache, and every range test goes through isInRange.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 广告类型规则帮助类
 */
public class AdStrategyMatcher {

    /**
     * Result holder. configItem stays null when the result comes from create or from the default
     * path of matchAdConfigOrDefault.
     */
    public final static class MatchResult {
        public AdConfigGroup.ConfigSection configItem;
        public double position;
        public String slotName;
        public String placementName;
        public String subtype;
        public String label;
        public double weight;
        public double maxValue;

        /**
         * Copies util into subtype, label and placementName, and copies midVal into both weight
         * and position. invVal becomes maxValue and configItem is left null.
         */
        public static MatchResult create(String description, double midVal, double invVal,
                                         String util) {
            MatchResult mr = new MatchResult();
            mr.slotName = description;
            mr.weight = midVal;
            mr.maxValue = invVal;
            mr.subtype = util;
            mr.label = util;
            mr.placementName = util;
            mr.position = midVal;
            return mr;
        }

        /**
         * Expects configItem to be set, because it reads the item's version and end.
         */
        public String describe() {
            return StringDecryptor.decrypt("") + position
                    + StringDecryptor.decrypt("") + configItem.getVersion()
                    + StringDecryptor.decrypt("") + configItem.getEnd()
                    + StringDecryptor.decrypt("") + configItem;
        }
    }

    /**
     * The tag that the fallback pass in matchAdConfig searches for.
     */
    private static final String EMPTY_STRING = StringDecryptor.decrypt("");
    private static final int INVALID_TYPE = -1;
    /**
     * Set on first use by getCache.
     */
    private static AdStrategyManager cache;

    /**
     * group是否存在策略
     */
    private static boolean hasCandidates(AdConfigGroup.ConfigGroup group) {
        return group != null && group.getSections() != null && group.getSections().size() > 0;

    }

    /**
     * group不存在策略时记录日志并写入缓存
     */
    private static void reportMissingGroup(AdConfigGroup.ConfigGroup group) {
        // Acts only on a non-null group whose sections are null or empty. It stores the group's
        // title mapped to its description.
        if (group != null && (group.getSections() == null || group.getSections().size() == 0)) {
            AdLogger.logInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")
                    + group.getTitle() + StringDecryptor.decrypt(""));
            getCache().putValue(group.getTitle(), group.getDescription());
        }

    }

    /**
     * 匹配对应的广告配置
     */
    @Nullable
    public static MatchResult matchAdConfig(int type, @Nullable String key, int mode,
                                            double pos, String placement) {
        AdConfigGroup.ConfigGroup group = findConfigGroup(type,
                ConfigRegistry.getCallback(), key, mode);

        if (group != null) {
            reportMissingGroup(group);
        }

        // A placement equal to the decrypted constant is replaced by EMPTY_STRING, so that it
        // matches the fallback tag.
        String tag = StringDecryptor.decrypt("").equals(placement) ? EMPTY_STRING : placement;

        MatchResult result = null;
        if (hasCandidates(group)) {
            boolean found = false;
            for (AdConfigGroup.ConfigSection item : group.getSections()) {
                if (item.getTags() != null && item.getTags().size() > 0
                        && item.getTags().contains(tag)) {
                    // found is set as soon as the tag matches, even if the range check fails. For
                    // example, if the only section tagged with the placement covers [0, 10) and
                    // pos is 15, no result is built and the fallback pass is skipped, so null is
                    // returned.
                    found = true;

                    if (isInRange(pos, item.getVersion(), item.getEnd())) {
                        result = buildMatchResult(group.getTitle(), placement, item, pos);
                        break;
                    }
                }
            }

            if (!found) {
                for (AdConfigGroup.ConfigSection item : group.getSections()) {
                    if (item.getTags() != null && item.getTags().size() > 0
                            && item.getTags().contains(EMPTY_STRING)) {
                        if (isInRange(pos, item.getVersion(), item.getEnd())) {
                            result = buildMatchResult(group.getTitle(), placement, item, pos);
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }

    @NonNull
    public static MatchResult matchAdConfigOrDefault(int type, @Nullable String key, int mode,
                                                     double pos, String placement) {
        MatchResult result = matchAdConfig(type, key, mode, pos, placement);
        // The default result uses key as the slot name rather than a group title, and leaves
        // configItem null.
        return result == null ? buildMatchResult(key, placement, null, pos)
                : result;
    }

    private static MatchResult buildMatchResult(String slot, String placement,
                                                AdConfigGroup.ConfigSection item, double pos) {
        MatchResult old = new MatchResult();
        old.slotName = slot;
        old.placementName = StringDecryptor.decrypt("").equals(placement) ? StringDecryptor.decrypt("")
                : placement;
        old.configItem = item;
        old.position = pos;
        return old;
    }

    private static int normalizeType(int mode) {
        // Any mode outside 1–6 and 8 becomes -1, which is then compared against each group's
        // level.
        if (mode == 1 || mode == 2 || mode == 3
                || mode == 4 || mode == 5 || mode == 6
                || mode == 8) {
            return mode;
        }
        return INVALID_TYPE;
    }


    /**
     * 找到符合对应的广告配置策略
     */
    @Nullable
    private static AdConfigGroup.ConfigGroup findConfigGroup(int type, AdConfigGroup configInfo,
                                                             @Nullable String key, int mode) {
        mode = normalizeType(mode);
        AdConfigGroup.ConfigGroup result = null;

        // Type 5 selects by level and ignores key. Other types select by title and need a
        // non-empty key.
        if (type == 5) {
            if (configInfo != null
                    && configInfo.getPrimaryGroups() != null
                    && configInfo.getPrimaryGroups().size() > 0) {
                AdLogger.logChunkedWarning(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                for (AdConfigGroup.ConfigGroup item : configInfo.getPrimaryGroups()) {
                    if (mode == item.getLevel()) {
                        result = item;
                        break;
                    }
                }
            }
        } else {
            if (TextUtils.isEmpty(key) || configInfo == null
                    || configInfo.getPrimaryGroups() == null) {
                return null;
            }

            for (AdConfigGroup.ConfigGroup item : configInfo
                    .getPrimaryGroups()) {
                if (key.equals(item.getTitle())) {
                    result = item;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 对应的广告是否处于配置状态
     */
    public static boolean isEnabled(int type, String key, int mode) {
        AdConfigGroup.ConfigGroup group = findConfigGroup(type,
                ConfigRegistry.getCallback(), key, mode);

        if (group != null) {
            reportMissingGroup(group);
        }

        // A group only counts as enabled if it has at least one section.
        return hasCandidates(group);
    }

    private static boolean isInRange(double val, double start, double enda) {
        // Half-open range, and the bound order does not matter. isInRange(5, 10, 0) uses [0, 10)
        // and is true, 10 is excluded, and equal bounds never match.
        final double begin = Math.min(start, enda), end = Math.max(start, enda);
        return val >= begin && val < end;
    }

    /**
     * Synchronized so that concurrent first calls fetch the manager only once.
     */
    private static synchronized AdStrategyManager getCache() {
        if (cache == null) {
            cache = AdStrategyManager.getInstance();
        }

        return cache;
    }

    /**
     * 找到对应的广告位置
     */
    @Nullable
    public static AdConfigGroup.PositionItem findSlot(double position, MatchResult old) {
        if (old == null || old.configItem == null || old.configItem.getItems() == null
                || position < 0) {
            return null;
        }
        // Item ranges are shifted by the matched position. With old.position 100, an item whose
        // index is 0 and priority is 20 covers [100, 120), so position 110 returns it.
        double val = old.position;
        for (AdConfigGroup.PositionItem item : old.configItem.getItems()) {
            if (isInRange(position, item.getIndex() + val, item.getPriority() + val)) {
                return item;
            }
        }
        return null;
    }
}
