/*
 * LiveData that delivers to an observer only the values set after that observer registered. A
 * shared counter rises on each setValue. Every observer is wrapped together with the counter value
 * at registration and drops changes until the counter has moved past it. Forever observers are
 * kept in a map from the caller's observer to its wrapper, so removeObserver can find the wrapper.
 */
package com.telravik.tool.core.bus;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 不倒灌的 LiveData：通过 observe / observeForever / observeWithOwner / observeWithoutOwner 注册的观察者
 * 只收到注册之后发送的数据，不会收到注册前的旧值
 */
public class ProtectedUnPeekLiveData<T> extends MutableLiveData<T> {

    /**
     * Starts at -1, so an observer added before any value stores -1 and receives the first set,
     * since 0 > -1.
     */
    private final AtomicInteger currentVersion = new AtomicInteger(-1);

    private final Map<Observer<? super T>, VersionObserver> foreverWrappers = new HashMap<>();

    @Override
    public void setValue(T value) {
        currentVersion.getAndIncrement();
        super.setValue(value);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // When LiveData replays its current value to a newly active observer, the counter still
        // equals the stored version and the value is dropped; the next setValue raises the counter
        // and lets values pass.
        super.observe(owner, new VersionObserver(observer, currentVersion.get()));
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        VersionObserver wrapper = new VersionObserver(observer, currentVersion.get());
        foreverWrappers.put(observer, wrapper);
        super.observeForever(wrapper);
    }

    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        VersionObserver wrapper = foreverWrappers.remove(observer);
        if (wrapper != null) {
            super.removeObserver(wrapper);
        } else {
            super.removeObserver(observer);
        }
    }

    public void observeWithOwner(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        observe(owner, observer);
    }

    public void observeWithoutOwner(@NonNull Observer<? super T> observer) {
        observeForever(observer);
    }

    private class VersionObserver implements Observer<T> {

        private final Observer<? super T> observer;
        private final int version;

        VersionObserver(Observer<? super T> observer, int version) {
            this.observer = observer;
            this.version = version;
        }

        @Override
        public void onChanged(T t) {
            if (currentVersion.get() > version) {
                observer.onChanged(t);
            }
        }
    }
}
