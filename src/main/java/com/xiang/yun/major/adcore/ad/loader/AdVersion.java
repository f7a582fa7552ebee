/*
 * Defines one constant for each ad source. Each constant fixes three values when the enum class is
 * initialised and hands them out unchanged through read-only getters; the two string values come
 * from StringDecryptor at that moment.
 */
package com.xiang.yun.major.adcore.ad.loader;

import unnamed.StringDecryptor;

/**
 * 各广告源适配模块: 其 BuildConfig 类名, 及适配所针对的 SDK 版本号和版本名
 */
public enum AdVersion {
    /**
     * Every constant passes 0 as its target code. The decrypt calls run once, during class
     * initialisation, so an exception there makes the whole enum fail to load.
     */
    CSJ(StringDecryptor.decrypt(""), 0, StringDecryptor.decrypt("")),
    GDT(StringDecryptor.decrypt(""), 0, StringDecryptor.decrypt("")),
    KuaiShou(StringDecryptor.decrypt(""), 0, StringDecryptor.decrypt("")),
    MOBVISTA(StringDecryptor.decrypt(""), 0, StringDecryptor.decrypt("")),
    AdTalk(StringDecryptor.decrypt(""), 0, StringDecryptor.decrypt("")),
    BAIDU(StringDecryptor.decrypt(""), 0, StringDecryptor.decrypt("")),
    HongYi(StringDecryptor.decrypt(""), 0, StringDecryptor.decrypt("")),
    OneWay(StringDecryptor.decrypt(""), 0, StringDecryptor.decrypt("")),
    Plb(StringDecryptor.decrypt(""), 0, StringDecryptor.decrypt("")),
    Sigmob(StringDecryptor.decrypt(""), 0, StringDecryptor.decrypt("")),
    TongWan(StringDecryptor.decrypt(""), 0, StringDecryptor.decrypt("")),
    Tuia(StringDecryptor.decrypt(""), 0, StringDecryptor.decrypt("")),
    TuiaFox(StringDecryptor.decrypt(""), 0, StringDecryptor.decrypt("")),
    Vloveplay(StringDecryptor.decrypt(""), 0, StringDecryptor.decrypt("")),
    WangMai(StringDecryptor.decrypt(""), 0, StringDecryptor.decrypt("")),
    YiXuan(StringDecryptor.decrypt(""), 0, StringDecryptor.decrypt("")),
    MUSTANG(StringDecryptor.decrypt(""), 0, StringDecryptor.decrypt("")),
    CSJMediation(StringDecryptor.decrypt(""), 0, StringDecryptor.decrypt("")),
    TopOn(StringDecryptor.decrypt(""), 0, StringDecryptor.decrypt("")),
    Bingomobi(StringDecryptor.decrypt(""), 0, StringDecryptor.decrypt("")),
    Inmobi(StringDecryptor.decrypt(""), 0, StringDecryptor.decrypt("")),
    MobTech(StringDecryptor.decrypt(""), 0, StringDecryptor.decrypt("")),
    Qiooh(StringDecryptor.decrypt(""), 0, StringDecryptor.decrypt("")),
    OPPO(StringDecryptor.decrypt(""), 0, StringDecryptor.decrypt("")),
    VIVO(StringDecryptor.decrypt(""), 0, StringDecryptor.decrypt(""));

    /**
     * All three fields are final and set only by the constructor, so each constant's values never
     * change after loading.
     */
    private final String buildConfigName;
    private final int targetCode;
    private final String targetName;

    /**
     * Enum constructors are implicitly private, so only the constants above call this, in the
     * order: class name, code, version name.
     */
    AdVersion(String buildConfigName, int targetCode, String targetName) {
        this.buildConfigName = buildConfigName;
        this.targetCode = targetCode;
        this.targetName = targetName;
    }

    /**
     * Returns the stored string as decrypted, with no check for null or empty.
     */
    public String getBuildConfigName() {
        return buildConfigName;
    }

    /**
     * As declared here, this is 0 for every constant.
     */
    public int getTargetCode() {
        return targetCode;
    }

    public String getTargetName() {
        return targetName;
    }
}
