/*
 * Chain of handlers for jump protocols: each one tries doLaunchSelf and, if that returns false,
 * passes the same data to the next handler set through setNextLaunchHandle.
 */
package com.telravik.tool.web;

import android.content.Context;

/**
 * 协议跳转处理（责任链）：各模块实现 doLaunchSelf 处理自己认识的协议，
 * 处理不了交给下一个
 */
public abstract class BaseModuleProtocolHandle {

    private BaseModuleProtocolHandle nextLaunchHandle;

    public void setNextLaunchHandle(BaseModuleProtocolHandle next) {
        this.nextLaunchHandle = next;
    }

    public BaseModuleProtocolHandle getNextLaunchHandle() {
        return nextLaunchHandle;
    }

    /** 依次尝试本模块与后续模块，有一个处理了即返回 true */
    public boolean doLaunch(Context context, String jsonData) {
        if (doLaunchSelf(context, jsonData)) {
            return true;
        }
        // The last handler has no next, so a protocol no handler accepts ends as false.
        return nextLaunchHandle != null && nextLaunchHandle.doLaunch(context, jsonData);
    }

    /** 本模块处理协议，处理了返回 true */
    public abstract boolean doLaunchSelf(Context context, String jsonData);
}
