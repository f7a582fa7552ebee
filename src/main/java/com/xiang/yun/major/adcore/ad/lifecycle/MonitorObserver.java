package com.xiang.yun.major.adcore.ad.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import unnamed.AdMonitorManager;
import unnamed.AdMonitorObserver;

/**
 * Ties an {@link AdMonitorObserver} to the lifecycle of the screen that registered it: when the screen is
 * destroyed, the observer is taken off {@link AdMonitorManager} (or its pending registration is dropped).
 */
public class MonitorObserver implements DefaultLifecycleObserver {
    private final LifecycleOwner pendingOwner;
    private final AdMonitorObserver observer;

    private MonitorObserver(LifecycleOwner pendingOwner, AdMonitorObserver observer) {
        this.pendingOwner = pendingOwner;
        this.observer = observer;
    }

    /** For a registration still waiting for the monitor to start: dropped when the owner is destroyed. */
    public static LifecycleObserver createObserver(LifecycleOwner owner, AdMonitorObserver observer) {
        return new MonitorObserver(owner, observer);
    }

    /** For a registered observer: unregistered when the owner is destroyed. */
    public static LifecycleObserver createObserver(AdMonitorObserver observer) {
        return new MonitorObserver(null, observer);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        if (pendingOwner != null) {
            AdMonitorManager.removePendingObserver(pendingOwner, observer);
        } else {
            AdMonitorManager.unregisterObserver(observer);
        }
    }
}
