/*
 * Serializable holder for a theme category's id and name, plus a check flag. check is a public
 * field and also has a getter and setter, so both paths share the same state.
 */
package com.wk.theme.model.bean;

import java.io.Serializable;

/**
 * 主题分类 (服务端下发)：分类 id、名称；check 为标签栏里是否选中
 */
public class ThemeCategoryBean implements Serializable {

    private long categoryId;

    private String name;

    public boolean check;

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
