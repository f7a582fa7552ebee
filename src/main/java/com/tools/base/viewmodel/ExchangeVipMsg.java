/*
 * Plain serializable holder of a member-exchange flag and an end time kept as an unparsed string;
 * until set they read false and null.
 */
package com.tools.base.viewmodel;

import java.io.Serializable;

/**
 * 兑换会员信息（服务端下发）：是否兑换会员、会员到期时间
 */
public class ExchangeVipMsg implements Serializable {

    private boolean exchangeMember;

    private String validEndTime;

    public boolean isExchangeMember() {
        return exchangeMember;
    }

    public void setExchangeMember(boolean exchangeMember) {
        this.exchangeMember = exchangeMember;
    }

    public String getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(String validEndTime) {
        this.validEndTime = validEndTime;
    }
}
