/*
 * Models one page of wallpaper results as fastjson reads it: paging counters and flags, optional
 * info items, sort ids and two lists of RecordsBean entries. The outer class only stores what the
 * response carries. The nested RecordsBean adds client-side fields (selection, local data, ad and
 * category values) with non-null defaults, and gates its pay flag through VersionGate.
 * InfoListItemBean is a bare pair of a date string and a title.
 */
package com.wk.wallpaper.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

import unnamed.VersionGate;

public class WallPaperSourceBean implements Serializable {
    /**
     * Filled from the JSON key "pageNum" and written back under that key, so getCurrent returns
     * the page number the payload reports.
     */
    @JSONField(name = "pageNum")
    private int current;
    private boolean hitCount;
    /**
     * None of the list fields has an initializer. Each stays null until the payload carries its
     * key, so a caller must handle null before iterating.
     */
    private List<InfoListItemBean> infoList;
    private List<Integer> lastSortIds;
    private List<RecordsBean> list;
    private boolean optimizeCountSql;
    /**
     * The element type is left open, so entries come out as whatever the parser builds for them
     * and need a check or cast before use.
     */
    private List<?> orders;
    private int pages;
    /**
     * Parsing fills records from the key "records" or from either alternate name, "data" or
     * "list", so one getter covers responses that name the array differently. The alternate "list"
     * is also the name of the separate list property above, so a payload using "list" involves
     * both names; check which getter a caller reads before changing either.
     */
    @JSONField(alternateNames = {"data", "list"})
    private List<RecordsBean> records;
    private boolean searchCount;
    /**
     * Mapped to the JSON key "pageSize" while the Java name is size, so a rename on either side
     * needs the annotation kept in step.
     */
    @JSONField(name = "pageSize")
    private int size;
    private int total;

    public int getCurrent() {
        return current;
    }

    public List<InfoListItemBean> getInfoList() {
        return infoList;
    }

    public List<Integer> getLastSortIds() {
        return lastSortIds;
    }

    public List<RecordsBean> getList() {
        return list;
    }

    public List<?> getOrders() {
        return orders;
    }

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public boolean isHitCount() {
        return hitCount;
    }

    public boolean isOptimizeCountSql() {
        return optimizeCountSql;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setHitCount(boolean hitCount) {
        this.hitCount = hitCount;
    }

    public void setInfoList(List<InfoListItemBean> infoList) {
        this.infoList = infoList;
    }

    public void setLastSortIds(List<Integer> lastSortIds) {
        this.lastSortIds = lastSortIds;
    }

    public void setList(List<RecordsBean> list) {
        this.list = list;
    }

    public void setOptimizeCountSql(boolean optimizeCountSql) {
        this.optimizeCountSql = optimizeCountSql;
    }

    public void setOrders(List<?> orders) {
        this.orders = orders;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Keeps cdate as the raw string received; it is not parsed, so any ordering or formatting
     * works on the text as sent.
     */
    public static class InfoListItemBean implements Serializable {
        private String cdate;
        private String title;

        public String getCdate() {
            return cdate;
        }

        public String getTitle() {
            return title;
        }

        public void setCdate(String cdate) {
            this.cdate = cdate;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One wallpaper entry. The fields up to title get Java defaults (0, false or null) when their
     * key is absent. The fields from categoryName on start as "" or false, so their getters return
     * non-null values unless a setter or the parser stores null.
     */
    public static class RecordsBean implements Serializable {
        private int addType;
        private String categoryId;
        private long duration;
        private long id;
        private int infoType;
        private boolean isCharge;
        private boolean locationType;
        /**
         * This field has no default, so getmBannerBean returns null until setmBannerBean or the
         * parser stores a value.
         */
        private WallPaperVipBannerBean mBannerBean;
        private String relationId;
        private long sourceId;
        private String sourceUrl;
        private String sourceUrlSmall;
        private int status;
        private String title;
        /**
         * Read from either "type" or "sourceType", and written out as "type".
         */
        @JSONField(alternateNames = "sourceType", name = "type")
        private int type;
        private String categoryName = "";
        private boolean adType = false;
        private boolean isAdFail = false;
        private String wpEntry = "";
        private boolean newUser = false;
        private String adPosition = "";
        private boolean payEnable = false;
        private boolean questionEnable = false;
        private String tag = "";
        /**
         * isLocalData and isSelected both start false on each new instance and are changed through
         * setLocalData and setSelected.
         */
        private boolean isLocalData = false;
        private boolean isSelected = false;

        public String getAdPosition() {
            return adPosition;
        }

        public int getAddType() {
            return addType;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public long getDuration() {
            return duration;
        }

        public long getId() {
            return id;
        }

        public int getInfoType() {
            return infoType;
        }

        public String getRelationId() {
            return relationId;
        }

        public long getSourceId() {
            return sourceId;
        }

        public String getSourceUrl() {
            return sourceUrl;
        }

        public String getSourceUrlSmall() {
            return sourceUrlSmall;
        }

        public int getStatus() {
            return status;
        }

        public String getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getWpEntry() {
            return wpEntry;
        }

        public WallPaperVipBannerBean getmBannerBean() {
            return mBannerBean;
        }

        public boolean isAdFail() {
            return isAdFail;
        }

        public boolean isAdType() {
            return adType;
        }

        public boolean isCharge() {
            return isCharge;
        }

        public boolean isLocalData() {
            return isLocalData;
        }

        public boolean isLocationType() {
            return locationType;
        }

        public boolean isNewUser() {
            return newUser;
        }

        public boolean isPayEnable() {
            // Returns false whenever VersionGate.isBlockedByChannel() is true, whatever payEnable
            // holds. The stored flag is left untouched: after setPayEnable(true), this still
            // returns false while the gate blocks and returns true once it no longer does.
            if (VersionGate.isBlockedByChannel()) return false;
            return payEnable;
        }

        public boolean isQuestionEnable() {
            return questionEnable;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setAdFail(boolean isAdFail) {
            this.isAdFail = isAdFail;
        }

        public void setAdPosition(String adPosition) {
            this.adPosition = adPosition;
        }

        public void setAdType(boolean adType) {
            this.adType = adType;
        }

        public void setAddType(int addType) {
            this.addType = addType;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setCharge(boolean isCharge) {
            this.isCharge = isCharge;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setInfoType(int infoType) {
            this.infoType = infoType;
        }

        public void setLocalData(boolean isLocalData) {
            this.isLocalData = isLocalData;
        }

        public void setLocationType(boolean locationType) {
            this.locationType = locationType;
        }

        public void setNewUser(boolean newUser) {
            this.newUser = newUser;
        }

        /**
         * Stores the flag without consulting VersionGate; the gate applies only when the flag is
         * read through isPayEnable.
         */
        public void setPayEnable(boolean payEnable) {
            this.payEnable = payEnable;
        }

        public void setQuestionEnable(boolean questionEnable) {
            this.questionEnable = questionEnable;
        }

        public void setRelationId(String relationId) {
            this.relationId = relationId;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setSourceId(long sourceId) {
            this.sourceId = sourceId;
        }

        public void setSourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
        }

        public void setSourceUrlSmall(String sourceUrlSmall) {
            this.sourceUrlSmall = sourceUrlSmall;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setWpEntry(String wpEntry) {
            this.wpEntry = wpEntry;
        }

        public void setmBannerBean(WallPaperVipBannerBean mBannerBean) {
            this.mBannerBean = mBannerBean;
        }
    }
}
