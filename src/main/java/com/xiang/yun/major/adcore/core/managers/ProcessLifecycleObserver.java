/*
 * Relays activity start and stop events from ActivityLifecycleDispatcher to registered
 * ForegroundChangeListeners as a foreground flag. One lazily created instance registers itself
 * with the dispatcher in its constructor, so nothing is reported until getInstance is first
 * called. Each activity start sends true and each stop sends false, with no count of visible
 * activities, so moving from one activity to another can report false and then true.
 */
package com.xiang.yun.major.adcore.core.managers;

import android.app.Activity;

import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ActivityLifecycleDispatcher;
import unnamed.ForegroundChangeListener;

/**
 * Watches the whole app process through the app's {@link ActivityLifecycleDispatcher} and tells its listeners when
 * the app comes back to the foreground or goes to the background (its last visible activity stopped).
 */
public class ProcessLifecycleObserver implements ActivityLifecycleDispatcher.ActivityLifecycleListener {
    /**
     * Volatile so the double-checked lock in getInstance hands other threads a fully constructed
     * instance.
     */
    private static volatile ProcessLifecycleObserver instance;

    /**
     * Copy-on-write lets notifyListeners iterate a snapshot while listeners are added or removed,
     * even from inside a callback.
     */
    private final CopyOnWriteArrayList<ForegroundChangeListener> listeners = new CopyOnWriteArrayList<>();

    private ProcessLifecycleObserver() {
        ActivityLifecycleDispatcher.addListener(this);
    }

    public static ProcessLifecycleObserver getInstance() {
        if (instance == null) {
            synchronized (ProcessLifecycleObserver.class) {
                if (instance == null) {
                    instance = new ProcessLifecycleObserver();
                }
            }
        }
        return instance;
    }

    public void addObserver(ForegroundChangeListener listener) {
        // addIfAbsent keeps one listener from being registered twice, so it gets a single call per
        // event.
        listeners.addIfAbsent(listener);
    }

    public void removeObserver(ForegroundChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onStarted(Activity activity) {
        notifyListeners(true);
    }

    @Override
    public void onStopped(Activity activity) {
        notifyListeners(false);
    }

    @Override
    public void onCreated(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    private void notifyListeners(boolean isForeground) {
        for (ForegroundChangeListener listener : listeners) {
            listener.onForegroundChanged(isForeground);
        }
    }
}
