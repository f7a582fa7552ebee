/*
 * Models the ad auto-strategy config as plain objects: a group holds two lists of ConfigGroup,
 * each ConfigGroup holds ConfigSection tables, and each section holds PositionItem rows. Nothing
 * here checks or computes a value. Every getter hands back the field as stored and every setter
 * stores the given reference. A list a caller changes after setting it, or after reading it,
 * therefore changes inside the config too.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告自动策略配置: 服务端下发的策略组 (primary 为 V2 策略 / 策略文件地址, secondary 为旧版策略)
 */
public class AdConfigGroup {

    /**
     * Null until setPrimaryGroups is called, so callers must check it before iterating.
     */
    private ArrayList<ConfigGroup> primaryGroups;

    /**
     * Also null until set, independently of primaryGroups; either list may be missing while the
     * other is present.
     */
    private ArrayList<ConfigGroup> secondaryGroups;

    public ArrayList<ConfigGroup> getPrimaryGroups() {
        return primaryGroups;
    }

    public void setPrimaryGroups(ArrayList<ConfigGroup> primaryGroups) {
        this.primaryGroups = primaryGroups;
    }

    public ArrayList<ConfigGroup> getSecondaryGroups() {
        return secondaryGroups;
    }

    public void setSecondaryGroups(ArrayList<ConfigGroup> secondaryGroups) {
        this.secondaryGroups = secondaryGroups;
    }

    /**
     * 一条策略: title 为策略 id, level 为广告位类型, description 为策略文件地址
     */
    public static class ConfigGroup {
        private String title;
        /**
         * An int, so a group whose level was never set reads as 0.
         */
        private int level;
        private String description;
        /**
         * Null until set; getSections returns this same list, not a copy.
         */
        private ArrayList<ConfigSection> sections;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public ArrayList<ConfigSection> getSections() {
            return sections;
        }

        public void setSections(ArrayList<ConfigSection> sections) {
            this.sections = sections;
        }
    }

    /**
     * 策略表: start 为横坐标, version ~ end 为出价区间, tags 为适用的广告平台
     */
    public static class ConfigSection {
        /**
         * start, end and version read as 0 when never set, and items and tags stay null.
         */
        private int start;
        private int end;
        private int version;
        private ArrayList<PositionItem> items;
        private List<String> tags;

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public ArrayList<PositionItem> getItems() {
            return items;
        }

        public void setItems(ArrayList<PositionItem> items) {
            this.items = items;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }
    }

    /**
     * 策略明细: index ~ priority 为 ecpm 差距区间, count 为纵坐标, ratio 为概率
     */
    public static class PositionItem {
        /**
         * All four fields read as 0 (ratio as 0.0) when never set, so an unfilled row reads as the
         * gap range 0 to 0 with ratio 0.
         */
        private int priority;
        private int index;
        private int count;
        private double ratio;

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public double getRatio() {
            return ratio;
        }

        public void setRatio(double ratio) {
            this.ratio = ratio;
        }
    }
}
