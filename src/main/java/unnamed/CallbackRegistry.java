/*
 * Static holder of the current AdConfigGroup. register replaces it wholesale; addCallback merges a
 * group into the secondary list and removeCallback into the primary list, each creating the holder
 * and the list when missing. Merging matches on getTitle: the first group with an equal non-null
 * title is replaced, otherwise the new group is appended.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 当前生效的广告自动策略配置: 服务端下发后登记, 策略文件读出的策略按 id 补入
 */
public class CallbackRegistry {

    /**
     * getCallback and isEnabled read without the lock; volatile makes a new holder assigned under
     * the lock visible to those reads.
     */
    private static volatile AdConfigGroup current;

    private CallbackRegistry() {
    }

    public static synchronized void register(AdConfigGroup adConfigGroup) {
        current = adConfigGroup;
    }

    /**
     * 直接下发的策略 (secondary), 同 id 的替换
     */
    public static synchronized void addCallback(AdConfigGroup.ConfigGroup configGroup) {
        AdConfigGroup config = ensureConfig();
        if (config.getSecondaryGroups() == null) {
            config.setSecondaryGroups(new ArrayList<>());
        }
        replace(config.getSecondaryGroups(), configGroup);
    }

    /**
     * 从策略文件读出的策略 (primary), 同 id 的替换
     */
    public static synchronized void removeCallback(AdConfigGroup.ConfigGroup configGroup) {
        AdConfigGroup config = ensureConfig();
        if (config.getPrimaryGroups() == null) {
            config.setPrimaryGroups(new ArrayList<>());
        }
        replace(config.getPrimaryGroups(), configGroup);
    }

    public static AdConfigGroup getCallback() {
        return current;
    }

    public static boolean isEnabled() {
        return current != null;
    }

    /**
     * A merge with no prior register creates an empty holder, after which isEnabled reports true.
     */
    private static AdConfigGroup ensureConfig() {
        if (current == null) {
            current = new AdConfigGroup();
        }
        return current;
    }

    private static void replace(ArrayList<AdConfigGroup.ConfigGroup> groups, AdConfigGroup.ConfigGroup configGroup) {
        // A null group is ignored; a group whose title is null never matches an existing one, so
        // it is always appended.
        if (configGroup == null) {
            return;
        }
        for (int i = 0; i < groups.size(); i++) {
            String title = groups.get(i).getTitle();
            if (title != null && title.equals(configGroup.getTitle())) {
                groups.set(i, configGroup);
                return;
            }
        }
        groups.add(configGroup);
    }
}
