/*
 * A mutable holder that pairs one list entry with its viewType and an ad position. Each setter and
 * getter touches only its own field, and unset fields stay null or 0.
 */
package com.wk.wallpaper.realpage.middlepage.data;

/**
 * 列表中的一项: 数据和它的展示类型 (viewType), 广告项带广告位
 */
public class AdapterData<T> {
    private T data;
    private int viewType;
    private String adPosition;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getAdPosition() {
        return adPosition;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }
}
