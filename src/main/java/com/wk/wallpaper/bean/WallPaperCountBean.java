/*
 * Serializable holder of one flag, freeSetting, which stays false until set through
 * setFreeSetting.
 */
package com.wk.wallpaper.bean;

import java.io.Serializable;

/**
 * 壁纸设置次数信息：是否还可免费设置
 */
public class WallPaperCountBean implements Serializable {

    private boolean freeSetting;

    public boolean isFreeSetting() {
        return freeSetting;
    }

    public void setFreeSetting(boolean freeSetting) {
        this.freeSetting = freeSetting;
    }
}
