/*
 * Serializable holder for a wallpaper category: id, name, two icon strings and a selection flag,
 * reached through plain getters and setters.
 */
package com.wk.wallpaper.bean;

import java.io.Serializable;

/**
 * 壁纸分类 (标签), 服务端下发
 */
public class WallPaperCategoryBean implements Serializable {
    private int id;
    private String name;
    private String beforeIcon;
    private String afterIcon;
    /**
     * Read through isSelect() and written through setSelect(). A new instance starts unselected.
     */
    private boolean isSelect;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBeforeIcon() {
        return beforeIcon;
    }

    public void setBeforeIcon(String beforeIcon) {
        this.beforeIcon = beforeIcon;
    }

    public String getAfterIcon() {
        return afterIcon;
    }

    public void setAfterIcon(String afterIcon) {
        this.afterIcon = afterIcon;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
