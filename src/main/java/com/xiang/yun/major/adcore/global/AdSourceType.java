package com.xiang.yun.major.adcore.global;

/**
 * The kinds of ad an ad source serves.
 */
public enum AdSourceType {
    SPLASH,
    FEED,
    BANNER,
    INTERACTION,
    REWARD_VIDEO,
    FULL_VIDEO,
    OTHER
}
