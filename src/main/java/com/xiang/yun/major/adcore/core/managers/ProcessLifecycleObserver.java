package com.xiang.yun.major.adcore.core.managers;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ForegroundChangeListener;
import unnamed.ThreadUtils2;

/**
 * Watches the whole app process (androidx ProcessLifecycleOwner) and tells its listeners when the app comes to
 * the foreground (first activity started) or goes to the background (last activity stopped).
 */
public class ProcessLifecycleObserver implements DefaultLifecycleObserver {
    private static volatile ProcessLifecycleObserver instance;

    private final CopyOnWriteArrayList<ForegroundChangeListener> listeners = new CopyOnWriteArrayList<>();

    private ProcessLifecycleObserver() {
        ThreadUtils2.runOnUiThread(() -> ProcessLifecycleOwner.get().getLifecycle().addObserver(this));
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
        listeners.addIfAbsent(listener);
    }

    public void removeObserver(ForegroundChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        notifyListeners(true);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        notifyListeners(false);
    }

    private void notifyListeners(boolean isForeground) {
        for (ForegroundChangeListener listener : listeners) {
            listener.onForegroundChanged(isForeground);
        }
    }
}
