/*
 * Holds one collection record read by fastjson: background, category id, text, title, an int type
 * and a list of WallPaperSourceBean.RecordsBean wallpaper entries. The accessors store and return
 * values with no checks, and toString joins every field into one string.
 */
package com.wk.wallpaper.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class CollectionBean implements Serializable {
    private String backGround;
    private int categoryId;
    private String text;
    private String title;
    private int type;
    /**
     * The JSON key "wallpaperList" reads and writes this field, so renaming the field or its
     * accessors leaves the wire name unchanged; when the key is absent the list stays null.
     */
    @JSONField(name = "wallpaperList")
    private List<WallPaperSourceBean.RecordsBean> wallpaperInfoDtos;

    public String getBackGround() {
        return backGround;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public List<WallPaperSourceBean.RecordsBean> getWallpaperInfoDtos() {
        return wallpaperInfoDtos;
    }

    public void setBackGround(String backGround) {
        this.backGround = backGround;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWallpaperInfoDtos(List<WallPaperSourceBean.RecordsBean> wallpaperInfoDtos) {
        this.wallpaperInfoDtos = wallpaperInfoDtos;
    }

    @Override
    public String toString() {
        // Each field follows the result of a StringDecryptor.decrypt call, and string fields get a
        // trailing quote. The list is appended through its own toString, which gives "null" when
        // it is unset.
        return unnamed.StringDecryptor.decrypt("") + backGround + '\'' +
                unnamed.StringDecryptor.decrypt("") + text + '\'' +
                unnamed.StringDecryptor.decrypt("") + categoryId +
                unnamed.StringDecryptor.decrypt("") + type +
                unnamed.StringDecryptor.decrypt("") + title + '\'' +
                unnamed.StringDecryptor.decrypt("") + wallpaperInfoDtos +
                '}';
    }
}
