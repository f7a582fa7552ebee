/*
 * Each constant fixes two flags. TRACK is the only track type, and both profile kinds report
 * isProfile true and isTrack false.
 */
package com.xiang.yun.component.others;

/**
 * 埋点事件的类型：普通事件(track)或用户属性(profile)事件。
 */
public enum EventType {
    TRACK(true, false),
    PROFILE_SET(false, true),
    PROFILE_SET_ONCE(false, true);

    private final boolean track;
    private final boolean profile;

    EventType(boolean track, boolean profile) {
        this.track = track;
        this.profile = profile;
    }

    public boolean isTrack() {
        return track;
    }

    public boolean isProfile() {
        return profile;
    }
}
