package com.xm.interaction.model;

import com.alibaba.fastjson.JSON;
import com.cf.unity3dwallpaper.service.JsonRootBean;

import java.io.Serializable;

/** One Unity scene of the 3D lists: its preview, the asset zip and the scene configuration. */
public class Wp3DItemData implements Serializable, Cloneable {
    public int id;
    public String name;
    public String preview_img;
    public Asset asset;
    public JsonRootBean composite_data;

    public static class Asset implements Serializable {
        public String url;
    }

    /** A deep copy, so a page can change its scene configuration without touching the list's item. */
    @Override
    public Wp3DItemData clone() {
        return JSON.parseObject(JSON.toJSONString(this), Wp3DItemData.class);
    }
}
