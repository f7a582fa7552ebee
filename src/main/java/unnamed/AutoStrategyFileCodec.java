/*
 * Converts an auto-strategy protobuf response into an AdConfigGroup and writes a text summary of
 * one. parseResponse turns each flash config into a secondary ConfigGroup holding sections and
 * items, and each address into a primary ConfigGroup. serialize reads those two lists back out and
 * emits counts and titles. Empty nested lists become null, while empty top-level lists become
 * empty ArrayLists.
 */
package unnamed;

import com.xiang.yun.component.beans.pb.AdAutoStrategyFileProto;

import java.util.ArrayList;
import java.util.List;

public class AutoStrategyFileCodec {
    /**
     * Maps strategy id to title, position type to level and URL to description; an address group
     * has no sections, so they are set to null.
     */
    private static AdConfigGroup.ConfigGroup convertAddress(AdAutoStrategyFileProto.AutoStrategyAddress address) {
        AdConfigGroup.ConfigGroup group = new AdConfigGroup.ConfigGroup();
        group.setTitle(address.getAutoStrategyId());
        group.setLevel(address.getAdPositionType());
        group.setSections(null);
        group.setDescription(address.getUrl());
        return group;
    }

    /**
     * Returns null rather than an empty list when the input is null or empty, so callers must
     * null-check the sections.
     */
    private static ArrayList<AdConfigGroup.ConfigSection> convertGroups(List<AdAutoStrategyFileProto.AdAutoStrategyGroup> groups) {
        ArrayList<AdConfigGroup.ConfigSection> sections = null;
        if (groups != null && groups.size() > 0) {
            sections = new ArrayList<>();
            for (AdAutoStrategyFileProto.AdAutoStrategyGroup item : groups) {
                AdConfigGroup.ConfigSection section = new AdConfigGroup.ConfigSection();
                section.setStart(item.getAbscissa());
                // The end and version values are narrowed to int by casts before they are stored.
                section.setEnd((int) item.getBidPriceHigh());
                section.setVersion((int) item.getBidPriceLow());
                // Nested items follow the same rule, so a group with no details gets null items.
                section.setItems(convertItems(item.getAutoStrategyDetailsList()));
                section.setTags(item.getAdPlatformsList());
                sections.add(section);
            }
        }
        return sections;
    }

    /**
     * Emits the total count, then the secondary count and titles, then the primary count and
     * titles, with decrypted text pieces around each value.
     */
    public static String serialize(AdConfigGroup config) {
        ArrayList<AdConfigGroup.ConfigGroup> secondaryGroups = config.getSecondaryGroups();
        ArrayList<AdConfigGroup.ConfigGroup> primaryGroups = config.getPrimaryGroups();
        StringBuilder builder = new StringBuilder();

        // A null list counts as zero and its titles are skipped; for example 2 secondary groups
        // and a null primary list give a total of 2.
        int secondaryCount = secondaryGroups != null ? secondaryGroups.size() : 0;
        int primaryCount = primaryGroups != null ? primaryGroups.size() : 0;
        int totalCount = secondaryCount + primaryCount;

        builder.append(StringDecryptor.decrypt(""));
        builder.append(totalCount);
        builder.append(StringDecryptor.decrypt(""));

        builder.append(secondaryCount);
        builder.append(StringDecryptor.decrypt(""));
        // The title loop is guarded by the count, so a null list is never iterated.
        if (secondaryCount > 0) {
            builder.append(StringDecryptor.decrypt(""));
            for (AdConfigGroup.ConfigGroup group : secondaryGroups) {
                builder.append(group.getTitle());
                builder.append(StringDecryptor.decrypt(""));
            }
            builder.append(StringDecryptor.decrypt(""));
        }

        builder.append(StringDecryptor.decrypt(""));
        builder.append(primaryCount);
        builder.append(StringDecryptor.decrypt(""));
        if (primaryCount > 0) {
            builder.append(StringDecryptor.decrypt(""));
            for (AdConfigGroup.ConfigGroup group : primaryGroups) {
                builder.append(group.getTitle());
                builder.append(StringDecryptor.decrypt(""));
            }
            builder.append(StringDecryptor.decrypt(""));
        }

        return builder.toString();
    }

    /**
     * Returns null for a null or empty input; the gap values are narrowed to int, ordinate becomes
     * count and probability becomes ratio.
     */
    private static ArrayList<AdConfigGroup.PositionItem> convertItems(List<AdAutoStrategyFileProto.AdAutoStrategyItem> serverItems) {
        ArrayList<AdConfigGroup.PositionItem> items = null;
        if (serverItems != null && serverItems.size() > 0) {
            items = new ArrayList<>();
            for (AdAutoStrategyFileProto.AdAutoStrategyItem serverItem : serverItems) {
                AdConfigGroup.PositionItem item = new AdConfigGroup.PositionItem();
                item.setPriority((int) serverItem.getEcpmGapHigh());
                item.setIndex((int) serverItem.getEcpmGapLow());
                item.setCount(serverItem.getOrdinate());
                item.setRatio(serverItem.getProbability());
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Each top-level list is set on the result as soon as it is found to be non-null, so an empty
     * response list gives an empty list rather than null.
     */
    public static AdConfigGroup parseResponse(AdAutoStrategyFileProto.AdAutoStrategyFileResponse response) {
        AdConfigGroup result = new AdConfigGroup();
        List<AdAutoStrategyFileProto.AdAutoStrategyConfig> flashList = response.getFlashList();
        if (flashList != null) {
            ArrayList<AdConfigGroup.ConfigGroup> secondaryGroups = new ArrayList<>();
            result.setSecondaryGroups(secondaryGroups);
            for (AdAutoStrategyFileProto.AdAutoStrategyConfig config : flashList) {
                AdConfigGroup.ConfigGroup group = new AdConfigGroup.ConfigGroup();
                group.setTitle(config.getAutoStrategyId());
                group.setLevel(config.getAdPositionType());
                // Sections can come back null when the config has no strategy tables.
                group.setSections(convertGroups(config.getAdAutoStrategyTablesList()));
                secondaryGroups.add(group);
            }
        }

        List<AdAutoStrategyFileProto.AutoStrategyAddress> addrList = response.getAddrList();
        if (addrList != null) {
            ArrayList<AdConfigGroup.ConfigGroup> primaryGroups = new ArrayList<>();
            result.setPrimaryGroups(primaryGroups);
            for (AdAutoStrategyFileProto.AutoStrategyAddress address : addrList) {
                // Address groups carry no sections, only title, level and description.
                primaryGroups.add(convertAddress(address));
            }
        }
        return result;
    }
}
