/*
 * Holds one nickname string, exposed only through a getter.
 */
package com.tools.base.bean;

/**
 * 昵称列表项(VIP 开通提示里随机展示的昵称)
 */
public class NameBean {
    private String nickName;

    public String getNickName() {
        return nickName;
    }
}
