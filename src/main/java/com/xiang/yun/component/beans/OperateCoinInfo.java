/*
 * A Serializable holder for one coin operation result: the actual coin amount as a double, which
 * is 0 until set.
 */
package com.xiang.yun.component.beans;

import java.io.Serializable;

/**
 * 金币操作结果：实际变动的金币数
 */
public class OperateCoinInfo implements Serializable {

    private double actualCoin;

    public double getActualCoin() {
        return actualCoin;
    }

    public void setActualCoin(double actualCoin) {
        this.actualCoin = actualCoin;
    }
}
