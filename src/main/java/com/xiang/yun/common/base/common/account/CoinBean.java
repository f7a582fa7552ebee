package com.xiang.yun.common.base.common.account;

import java.io.Serializable;

/**
 * 用户金币信息（服务端下发）; UserManager 以它的类对象同步用户信息的读写
 */
public class CoinBean implements Serializable {
}
