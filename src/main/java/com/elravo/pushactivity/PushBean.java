/*
 * Plain holder for one local push entry, with public fields and no logic, filled by JSON mapping.
 */
package com.elravo.pushactivity;

/**
 * 本地推送配置项(服务端下发, 缓存为 JSON)
 */
public class PushBean {
    public String id;
    public String type;
    public String startTime;
    public String endTime;
    public int showTimes;
    public int newProtectTime;
    public String jumpConfig;
    public String imageUrl;

}
