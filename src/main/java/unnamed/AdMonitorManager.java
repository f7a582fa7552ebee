/*
 * Keeps a static list of AdMonitorObserver callbacks and pushes ad results to each of them on the
 * main thread, while a 60-second timer ticking every second runs when the app is in the foreground
 * and an observer has been registered. Registrations made before start() are queued as
 * ObserverRecord entries and replayed by flushPendingRecords once start() sets the started flag
 * and hooks this instance into ProcessLifecycleObserver and EventBus. Adding or removing observers
 * posts a ForegroundEvent, which checkStartEvent receives on the main thread to start or cancel
 * the timer. Loaded entries arrive through onEntriesLoaded and fan out via notifyObservers, while
 * dispatchRequest serves one-off requests through a lazily built shared AdCacheManager.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.xiang.yun.major.adcore.ad.lifecycle.MonitorObserver;
import com.xiang.yun.major.adcore.core.managers.ProcessLifecycleObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdMonitorManager implements ForegroundChangeListener, ResultCallback8 {
    /**
     * Shared AdCacheManager used only by dispatchRequest and created lazily with a null listener;
     * it is volatile so the double-checked creation there publishes a fully constructed object.
     */
    private static volatile AdCacheManager instance;//发送广告请求

    private static final int COUNTDOWN_MS = 60000;
    private static final int TICK_INTERVAL_MS = 1000;
    /**
     * Runs for 60,000 ms in 1,000 ms steps; checkStartEvent starts it and pauseCountDown cancels
     * it.
     */
    private final LimitedRepeatTimer countDownTimer = new LimitedRepeatTimer(COUNTDOWN_MS, TICK_INTERVAL_MS) {
        @Override
        public void onTick(final long millisUntilFinished) {
            // Logs whole seconds left, truncating, so 59,500 ms prints as 59.
            AdLogger.logChunkedWarning(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + millisUntilFinished / 1000 + StringDecryptor.decrypt(""));
        }

        @Override
        public void onRemaining(final int remains) {
            // Logs the remaining count, or a separate marker when it equals
            // LimitedRepeatTimer.UNLIMITED, followed by the current thread name.
            AdLogger.logChunkedWarning(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("") + (remains == LimitedRepeatTimer.UNLIMITED ?
                            StringDecryptor.decrypt("") : remains) + StringDecryptor.decrypt("") + Thread.currentThread().getName());
            // The method reference reads controller only when this callback runs, so the field
            // declared below is already set by then; the flush itself goes to a background thread.
            ThreadUtils2.runAsync(controller::flushPendingRecords);
        }
    };
    /**
     * Per-instance AdCacheManager built with this object as its callback, unlike the listener-less
     * shared instance.
     */
    private final AdCacheManager controller = new AdCacheManager(this);

    /**
     * Static and unsynchronised; registerObserver adds to it and unregisterObserver removes from
     * it, and emptying it posts the event that stops the timer.
     */
    private static final List<AdMonitorObserver> observers = new ArrayList<>();

    /**
     * True only when a plan config with switches exists and switches.mode is 1; a missing config
     * or missing switches counts as disabled.
     */
    private static boolean isConfigEnabled() {
        AdConfig2 config = ConfigRegistry.loadPlanConfig();
        if (config != null) {
            AdConfig2.AdSwitches switches1 = config.switches;
            if (switches1 != null) {
                return switches1.mode == 1;
            }
        }
        return false;
    }

    private static void postStatusEvent(boolean status) {
        // Reaches checkStartEvent only after start() has registered this instance with EventBus;
        // earlier posts reach no method of this class.
        EventBus.getDefault().post(new ForegroundEvent(status));
    }

    /**
     * 在主线程通知所有观察者
     */
    public static void notifyObservers(int adId, double price, long expiryTime) {
        // Each observer gets its own main-thread post, so callbacks run later in list order rather
        // than inside this call; an empty list only logs.
        List<AdMonitorObserver> observers2 = AdMonitorManager.observers;

        if (observers2.size() == 0) {
            AdLogger.logInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            return;
        }
        for (AdMonitorObserver observer : observers2) {
            ThreadUtils2.runOnMain(() -> {
                observer.onNotify(adId, price, expiryTime);
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkStartEvent(ForegroundEvent foregroundEvent) {
        // Foreground starts the timer only when start() has run and a registration has set active;
        // background always cancels it.
        final boolean isForeground = foregroundEvent.isForeground();
        if (isForeground) {
            if (started && active) {
                countDownTimer.start();
            } else if (!started) {
                AdLogger.logInfo(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(""));
            } else {
                AdLogger.logChunkedWarning(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt(""));
            }
        } else {
            pauseCountDown();
            AdLogger.logInfo(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""));
        }
    }

    /**
     * Must run after started is true, because otherwise registerObserver would defer again and add
     * to pendingRecords mid-iteration, throwing ConcurrentModificationException. Records marked
     * removed are skipped, and the queue is emptied afterwards.
     */
    private synchronized void flushPendingRecords() {
        if (pendingRecords.size() != 0) {
            AdLogger.logChunkedWarning(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""));
            for (ObserverRecord record : pendingRecords) {
                if (!ObserverRecord.isRemoved(record)) {
                    registerObserver(ObserverRecord.owner(record), ObserverRecord.observer(record));
                }
            }
            pendingRecords.clear();
        }
    }

    public static AdCacheManager getController(AdMonitorManager adMonitorManager) {
        return adMonitorManager.controller;
    }

    /**
     * 标记为已处理，通知观察者并上报统计
     */
    @Override
    public void onEntriesLoaded(HashMap<Integer, AdPriorityHelper> priorityLinks) {
        if (priorityLinks.size() == 0) {
            // 空数据，不处理
            return;
        }
        for (Map.Entry<Integer, AdPriorityHelper> entry : priorityLinks.entrySet()) {
            AdPriorityHelper priorityLink = entry.getValue();
            priorityLink.setHandled(true);
            AdLogger.logChunkedWarning(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("") + priorityLink.adItem.getSourceId()
                            + StringDecryptor.decrypt("") + priorityLink.adItem.getSourceName()
                            + StringDecryptor.decrypt("") + priorityLink.adItem.getEcpm());
            // Passes the value from adItem.oO00o0(), the eCPM as price and the entry's load time
            // as the expiry argument, so each entry produces one notify round.
            notifyObservers(priorityLink.adItem.oO00o0(), priorityLink.adItem.getEcpm(), priorityLink.getLoadTime());
            EventTracker3.reportMinimalEvent(priorityLink.adItem.getStatisticsAdBean());
        }
    }

    /**
     * Registrations made before start(); deferRegister appends to it under the class lock and
     * flushPendingRecords drains it.
     */
    private static final List<ObserverRecord> pendingRecords = new ArrayList<>();

    /**
     * One deferred registration; the removed flag lets removePendingObserver cancel it while
     * leaving it in the list.
     */
    public static final class ObserverRecord {
        public ObserverRecord(LifecycleOwner owner,
                              AdMonitorObserver observer) {
            this.owner = owner;
            this.observer = observer;
        }

        public static boolean isRemoved(ObserverRecord pendingObserverRecord) {
            return pendingObserverRecord.removed;
        }

        public static void clearRecord(ObserverRecord pendingObserverRecord) {
            pendingObserverRecord.clear();
        }

        public static LifecycleOwner owner(ObserverRecord pendingObserverRecord) {
            return pendingObserverRecord.owner;
        }

        public static AdMonitorObserver observer(ObserverRecord pendingObserverRecord) {
            return pendingObserverRecord.observer;
        }

        private LifecycleOwner owner;
        private boolean removed;
        private AdMonitorObserver observer;

        /**
         * Drops the owner and observer references once the record is cancelled, so the queued
         * entry no longer holds them.
         */
        private void clear() {
            owner = null;
            observer = null;
        }

        /**
         * Returns the value it stored, so callers can use it inline.
         */
        public static boolean setRemoved(ObserverRecord pendingObserverRecord, boolean removed) {
            pendingObserverRecord.removed = removed;
            return removed;
        }
    }

    public static void unregisterObserver(@NonNull AdMonitorObserver observer) {
        // Removing the last observer posts a background event that cancels the timer through
        // checkStartEvent; the event is posted whenever the list ends up empty, even if nothing
        // was removed.
        observers.remove(observer);
        if (observers.size() == 0) {
            postStatusEvent(false);
        }
    }

    /**
     * When an owner is given, also attaches a lifecycle observer built from both owner and
     * observer; a null owner is queued without one.
     */
    private static void deferRegister(@Nullable LifecycleOwner owner,
                                      @NonNull AdMonitorObserver observer) {
        synchronized (AdMonitorManager.class) {
            pendingRecords.add(new ObserverRecord(owner, observer));
        }
        if (owner != null) {
            owner.getLifecycle().addObserver(MonitorObserver.createObserver(owner, observer));
        }
    }

    /**
     * start() sets this once and nothing here resets it; until then, registrations are deferred.
     */
    private static volatile boolean started = false;
    /**
     * Set by the first registerObserver after start(), even when the config switch then rejects
     * the observer.
     */
    private static volatile boolean active = false;

    public static void registerObserver(@Nullable LifecycleOwner owner, @NonNull AdMonitorObserver observer) {
        if (!started) {
            AdLogger.logInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            deferRegister(owner, observer);
            return;
        }
        // Set before the config check, so a rejected registration still lets a later foreground
        // event start the timer.
        active = true;

        if (!isConfigEnabled()) {
            AdLogger.logInfo(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            return;
        }

        // Duplicates are allowed, so the same observer added twice is notified twice per result,
        // and unregisterObserver removes only one copy.
        observers.add(observer);
        AdLogger.logChunkedWarning(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + observer);
        if (owner != null) {
            owner.getLifecycle().addObserver(MonitorObserver.createObserver(observer));
        } else {
            AdLogger.logInfo(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("") + observer);
        }
        // Always posts true, whatever the process state, so checkStartEvent starts the timer once
        // this instance is on EventBus.
        postStatusEvent(true);
    }

    public static synchronized void removePendingObserver(@Nullable LifecycleOwner owner,
                                                          @NonNull AdMonitorObserver observer) {
        // Matches by reference on both owner and observer, cancels only the first match, and does
        // nothing for records that have already been flushed.
        for (ObserverRecord record : pendingRecords) {
            if (ObserverRecord.owner(record) == owner && ObserverRecord.observer(record) == observer) {
                ObserverRecord.setRemoved(record, true);
                ObserverRecord.clearRecord(record);
                break;
            }
        }
    }

    /**
     * 请求数据
     */
    public static void dispatchRequest(int accessCode, ResultCallback7 callback) {
        if (callback == null) {
            return;
        }
        // Double-checked creation under the class lock, which is the same lock deferRegister uses.
        if (instance == null) {
            synchronized (AdMonitorManager.class) {
                if (instance == null) {
                    instance = new AdCacheManager(null);
                }
            }
        }
        // getCachedAd runs on a background thread, so this method returns before any result.
        ThreadUtils2.runAsync(() -> {
            instance.getCachedAd(accessCode, callback);
        });
    }

    /**
     * 轮询
     *
     * @param isForegroundChangedN 退到后台 停止轮询
     */
    @Override
    public void onForegroundChanged(boolean isForegroundChangedN) {
        // This reads switches.status, not mode: when status is 1, the change is only logged and
        // the timer is left untouched.
        AdConfig2 config = ConfigRegistry.loadPlanConfig();
        boolean enabled = false;
        if (config != null) {
            AdConfig2.AdSwitches switches = config.switches;
            if (switches != null) {
                enabled = switches.status == 1;
            }
        }
        AdLogger.logChunkedWarning(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") + isForegroundChangedN + StringDecryptor.decrypt("") + enabled);
        if (enabled) {
            return;
        }
        // Otherwise, foreground resumes through the mode check and background cancels the timer.
        if (isForegroundChangedN) {
            resume();
        } else {
            pauseCountDown();
        }
    }

    public void resumeIfEnabled() {
        if (isConfigEnabled()) {
            // Calls the event handler directly, so the started and active conditions still apply.
            checkStartEvent(new ForegroundEvent(true));
        } else AdLogger.logChunkedWarning(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""));
    }

    /**
     * 停止
     */
    public void unregisterListeners() {
        // Undoes the two registrations made by start() but leaves started set, so later
        // registerObserver calls are not deferred.
        ProcessLifecycleObserver.getInstance().removeObserver(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 开始
     */
    public void start() {
        // Must come before flushPendingRecords; the reason is given on that method.
        started = true;
        ProcessLifecycleObserver.getInstance().addObserver(this);
        EventBus.getDefault().register(this);
        flushPendingRecords();
    }

    /**
     * 恢复轮询
     */
    public void resume() {
        // mode is checked here and again inside resumeIfEnabled, which logs instead only if the
        // config changed in between.
        if (isConfigEnabled()) {
            resumeIfEnabled();
        } else {
            AdLogger.logChunkedWarning(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt(""));
        }
    }

    /**
     * 暂停轮询
     */
    public void pauseCountDown() {
        countDownTimer.cancel();
    }
}
