package com.tools.base.viewmodel;

/**
 * 服务端下发的会员信息 (登录用户); 页面收到后按 VipManager 的状态刷新
 */
public class HuaHuaVipMsg {
}
