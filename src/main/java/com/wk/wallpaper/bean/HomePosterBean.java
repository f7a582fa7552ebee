/*
 * Carries one home poster entry: a numeric id plus background, mark URL, orders, protocol, text,
 * title and type, which are all strings. The accessors do no validation, and toString lists every
 * field in declaration order.
 */
package com.wk.wallpaper.bean;

import java.io.Serializable;

public class HomePosterBean implements Serializable {
    private String backGround;
    private int id;
    private String markUrl;
    /**
     * orders and type are strings, not numbers, so any numeric ordering must parse them first;
     * compared as text, "10" sorts before "9".
     */
    private String orders;
    private String protocol;
    private String text;
    private String title;
    private String type;

    public String getBackGround() {
        return backGround;
    }

    public int getId() {
        return id;
    }

    public String getMarkUrl() {
        return markUrl;
    }

    public String getOrders() {
        return orders;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setBackGround(String backGround) {
        this.backGround = backGround;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMarkUrl(String markUrl) {
        this.markUrl = markUrl;
    }

    public void setOrders(String orders) {
        this.orders = orders;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Each field follows a StringDecryptor.decrypt result. String fields get a trailing quote,
        // the int id is appended bare, and a closing brace ends the string.
        return unnamed.StringDecryptor.decrypt("") + backGround + '\'' +
                unnamed.StringDecryptor.decrypt("") + id +
                unnamed.StringDecryptor.decrypt("") + markUrl + '\'' +
                unnamed.StringDecryptor.decrypt("") + orders + '\'' +
                unnamed.StringDecryptor.decrypt("") + protocol + '\'' +
                unnamed.StringDecryptor.decrypt("") + text + '\'' +
                unnamed.StringDecryptor.decrypt("") + title + '\'' +
                unnamed.StringDecryptor.decrypt("") + type + '\'' +
                '}';
    }
}
