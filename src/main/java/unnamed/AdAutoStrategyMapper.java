/*
 * Converts a protobuf strategy response into an AdConfigGroup tree and renders a short text
 * summary of it. parseResponse maps each strategy to a ConfigGroup, each of its tables to a
 * ConfigSection through convertTables, and each table detail to a PositionItem through
 * convertDetails; serialize then reads the groups back to build the string. Numeric fields are
 * narrowed with int casts along the way, and empty nested lists become null rather than empty
 * lists.
 */
package unnamed;

import android.text.TextUtils;

import com.xiang.yun.component.beans.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.List;

public class AdAutoStrategyMapper {

    /**
     * Returns null, not an empty list, when tablesList is null or empty, so readers of the
     * sections must allow null. Each table maps field by field: abscissa to start, the high bid
     * price to end and the low bid price to version, both narrowed by an int cast, details through
     * convertDetails, and the platforms list is stored as the tags.
     */
    private static ArrayList<AdConfigGroup.ConfigSection> convertTables(List<AdAutoStrategyProto.AdAutoStrategyTable> tablesList) {
        ArrayList<AdConfigGroup.ConfigSection> sectionList = null;
        if (tablesList != null && tablesList.size() > 0) {
            sectionList = new ArrayList<AdConfigGroup.ConfigSection>();
            for (AdAutoStrategyProto.AdAutoStrategyTable table : tablesList) {
                AdConfigGroup.ConfigSection section = new AdConfigGroup.ConfigSection();
                section.setStart(table.getAbscissa());
                section.setEnd((int) table.getBidPriceHigh());
                section.setVersion((int) table.getBidPriceLow());
                section.setItems(convertDetails(table.getAutoStrategyDetailsList()));
                section.setTags(table.getAdPlatformsList());
                sectionList.add(section);
            }
        }
        return sectionList;
    }

    /**
     * Like convertTables, returns null for a null or empty list. The two ecpm gap bounds are
     * narrowed to int and become priority (high) and index (low); ordinate becomes count and
     * probability becomes ratio, one item per detail in input order.
     */
    private static ArrayList<AdConfigGroup.PositionItem> convertDetails(List<AdAutoStrategyProto.AdAutoStrategyDetail> detailsList) {
        ArrayList<AdConfigGroup.PositionItem> itemList = null;
        if (detailsList != null && detailsList.size() > 0) {
            itemList = new ArrayList<AdConfigGroup.PositionItem>();
            for (AdAutoStrategyProto.AdAutoStrategyDetail detail : detailsList) {
                AdConfigGroup.PositionItem item = new AdConfigGroup.PositionItem();
                item.setPriority((int) detail.getEcpmGapHigh());
                item.setIndex((int) detail.getEcpmGapLow());
                item.setCount(detail.getOrdinate());
                item.setRatio(detail.getProbability());
                itemList.add(item);
            }
        }
        return itemList;
    }

    /**
     * Builds one group from a strategy: its id as title, its ad position type as level, and its
     * tables as sections, which are null when it has none.
     */
    public static AdConfigGroup.ConfigGroup convertStrategy(AdAutoStrategyProto.AdAutoStrategy strategy) {
        AdConfigGroup.ConfigGroup group = new AdConfigGroup.ConfigGroup();
        group.setTitle(strategy.getAutoStrategyId());
        group.setLevel(strategy.getAdPositionType());
        group.setSections(convertTables(strategy.getAdAutoStrategyTablesList()));
        return group;
    }

    /**
     * The plain strategy list fills the secondary groups and the V2 list fills the primary groups.
     * Each group list is attached to config before it is filled, and is set only when the matching
     * response list is non-null.
     */
    public static AdConfigGroup parseResponse(AdAutoStrategyProto.AdAutoStrategyResponse response) {
        AdConfigGroup config = new AdConfigGroup();
        List<AdAutoStrategyProto.AdAutoStrategy> strategies = response.getAutoStrategiesList();
        if (strategies != null) {
            ArrayList<AdConfigGroup.ConfigGroup> groups = new ArrayList<>();
            config.setSecondaryGroups(groups);
            for (AdAutoStrategyProto.AdAutoStrategy strategy : strategies) {
                AdConfigGroup.ConfigGroup group = new AdConfigGroup.ConfigGroup();
                group.setTitle(strategy.getAutoStrategyId());
                group.setLevel(strategy.getAdPositionType());
                group.setSections(convertTables(strategy.getAdAutoStrategyTablesList()));
                groups.add(group);
            }
        }
        List<AdAutoStrategyProto.AdAutoStrategy> strategies2 = response.getAutoV2StrategiesList();
        if (strategies2 != null) {
            ArrayList<AdConfigGroup.ConfigGroup> groups = new ArrayList<>();
            config.setPrimaryGroups(groups);
            for (AdAutoStrategyProto.AdAutoStrategy strategy : strategies2) {
                AdConfigGroup.ConfigGroup group = convertStrategy(strategy);
                groups.add(group);
            }
        }
        return config;
    }

    /**
     * Writes a header, the total group count and, when that count is above zero, the titles of one
     * list of groups, each followed by a separator, between opening and closing text.
     */
    public static String serialize(AdConfigGroup config) {
        ArrayList<AdConfigGroup.ConfigGroup> secondaryGroups = config.getSecondaryGroups();
        ArrayList<AdConfigGroup.ConfigGroup> primaryGroups = config.getPrimaryGroups();
        StringBuilder sb = new StringBuilder();
        List<AdConfigGroup.ConfigGroup> aggregateGroups = new ArrayList<>();
        int groupCount = 0;
        String header = "";
        // The header is set here only when secondary groups exist, and then their titles are the
        // ones listed.
        if (secondaryGroups != null) {
            groupCount = secondaryGroups.size();
        }
        if (groupCount > 0) {
            header = StringDecryptor.decrypt("");
            aggregateGroups.addAll(secondaryGroups);
        }
        // The count covers both lists even though titles come from the single list selected around
        // it.
        int groupCount2 = groupCount + (primaryGroups != null ? primaryGroups.size() : 0);
        // Primary groups are listed only when the header is still empty; with no secondary groups
        // that always holds. For example, 0 secondary and 3 primary groups give a count of 3
        // followed by the three primary titles.
        if (TextUtils.isEmpty(header)) {
            header = StringDecryptor.decrypt("");
            aggregateGroups.addAll(primaryGroups);
        }
        sb.append(header);
        sb.append(StringDecryptor.decrypt(""));
        sb.append(groupCount2);
        sb.append(StringDecryptor.decrypt(""));
        if (groupCount2 > 0) {
            sb.append(StringDecryptor.decrypt(""));
            for (AdConfigGroup.ConfigGroup configGroup : aggregateGroups) {
                sb.append(configGroup.getTitle());
                sb.append(StringDecryptor.decrypt(""));
            }
            sb.append(StringDecryptor.decrypt(""));
        }
        return sb.toString();
    }
}
