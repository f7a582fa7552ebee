package com.xiang.yun.common.base.common.account;

import java.io.Serializable;

/**
 * 用户信息接口回包（服务端下发，调用方整体转交）
 */
public class UserInfoBean implements Serializable {
}
