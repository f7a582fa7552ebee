/*
 * Serializable data holder for one main-screen tab, filled from JSON by fastjson and marked @Keep
 * so shrinkers leave its member names intact for that mapping. It holds icons for the selected and
 * unselected states both as strings and as resource ids, with isResId flagging resource images. It
 * also holds a text color string that is parsed on demand with fallbacks, and an integer red-point
 * flag. Apart from clearRedPoint, isShowRedPoint and getTextColor, the methods are plain
 * accessors.
 */
package com.wp.host.module.main.bean;

import android.graphics.Color;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.blankj.utilcode.util.Utils;
import com.wp.host.R;

import java.io.Serializable;

import unnamed.StringDecryptor;
import unnamed.VersionGate;

@Keep
public class MainTabBean implements Serializable {


    /**
     * Starts true, so a newly built tab counts as valid unless something calls setValid(false).
     */
    private boolean isValid = true;

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    /**
     * When parsing, the JSON key may be either "id" or "markId"; name makes the field get written
     * back as "id".
     */
    @JSONField(alternateNames = {"id", "markId"}, name = "id")
    private int id;

    private String bgImage;
    private String title;
    private String iconUnSelect;
    private String iconSelected;
    private boolean isShowDefault;
    private String style;
    private int index;
    private int iconIdUnSelect;
    private int iconIdSelected;
    private boolean isResId;//是否res图片
    private boolean center;
    private String textColor;
    private int aroundStyle;
    /**
     * Kept as an int so it maps straight from the JSON number; isShowRedPoint treats only 1 as on,
     * so 0, 2 or -1 all mean hidden.
     */
    private int isShowRedPoint;//是否显示红点
    private int type;//类型
    private String url;//资源地址
    private int showType;

    /**
     * Sets the flag to 0, which isShowRedPoint reads as hidden.
     */
    public void clearRedPoint() {
        setIsShowRedPoint(0);
    }

    public int getAroundStyle() {
        return aroundStyle;
    }

    public void setAroundStyle(int aroundStyle) {
        this.aroundStyle = aroundStyle;
    }

    public boolean isCenter() {
        return center;
    }

    public void setCenter(boolean center) {
        this.center = center;
    }

    public boolean isResId() {
        return isResId;
    }

    public void setResId(boolean resId) {
        isResId = resId;
    }

    public int getIconIdUnSelect() {
        return iconIdUnSelect;
    }

    public void setIconIdUnSelect(int iconIdUnSelect) {
        this.iconIdUnSelect = iconIdUnSelect;
    }

    public int getIconIdSelected() {
        return iconIdSelected;
    }

    public void setIconIdSelected(int iconIdSelected) {
        this.iconIdSelected = iconIdSelected;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getBgImage() {
        return bgImage;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUnSelect() {
        return iconUnSelect;
    }

    public void setIconUnSelect(String iconUnSelect) {
        this.iconUnSelect = iconUnSelect;
    }

    public String getIconSelected() {
        return iconSelected;
    }

    public void setIconSelected(String iconSelected) {
        this.iconSelected = iconSelected;
    }

    public boolean isShowDefault() {
        return isShowDefault;
    }

    public void setShowDefault(boolean showDefault) {
        isShowDefault = showDefault;
    }

    /**
     * Parses the stored string on every call. For example, "#FF6600" returns that color directly,
     * while null or "abc" makes parseColor throw. The catch then returns a color parsed from fixed
     * text when VersionGate allows it, or else the main_tab_color_selected resource.
     */
    public int getTextColor() {
        try {
            return Color.parseColor(textColor);
        } catch (Exception e) {
            if (VersionGate.allowsVersion110735()) {
                return Color.parseColor(StringDecryptor.decrypt(""));
            }
            // Read through the application's resources, so no Activity context is needed for the
            // fallback color.
            return Utils.getApp().getResources().getColor(R.color.main_tab_color_selected);
        }
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public int getIsShowRedPoint() {
        return isShowRedPoint;
    }

    public void setIsShowRedPoint(int isShowRedPoint) {
        this.isShowRedPoint = isShowRedPoint;
    }

    public boolean isShowRedPoint() {
        return isShowRedPoint == 1;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }
}
