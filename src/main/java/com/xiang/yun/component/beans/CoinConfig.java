package com.xiang.yun.component.beans;

import java.io.Serializable;

/**
 * 金币接口回包（服务端下发，调用方整体转交）
 */
public class CoinConfig implements Serializable {
}
