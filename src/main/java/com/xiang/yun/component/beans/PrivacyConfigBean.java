package com.xiang.yun.component.beans;

/**
 * 隐私配置文件 (assets) 中的一项: 分类 categoryIn 对应的对外分类 categoryOut 与内容
 */
public class PrivacyConfigBean {
    public String categoryIn;
    public String categoryOut;
    public String content;
}
