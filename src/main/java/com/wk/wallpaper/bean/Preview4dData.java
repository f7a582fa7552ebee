package com.wk.wallpaper.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The detail of a 4D (or touch) wallpaper: the urls of its layer files, the folder name they are kept
 * under (its source id), and the theme and render descriptions the 4D engine reads.
 */
public class Preview4dData implements Serializable {
    private List<Object> layerUrl;
    private String sourceId;
    private Object themesInfo;
    private Object itemInfo;

    public List<Object> getLayerUrl() {
        return layerUrl;
    }

    public void setLayerUrl(List<Object> layerUrl) {
        this.layerUrl = layerUrl;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public Object getThemesInfo() {
        return themesInfo;
    }

    public void setThemesInfo(Object themesInfo) {
        this.themesInfo = themesInfo;
    }

    public Object getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(Object itemInfo) {
        this.itemInfo = itemInfo;
    }
}
