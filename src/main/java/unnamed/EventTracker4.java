/*
 * Collects analytics events and user-profile properties in one shared instance and forwards them
 * to EventSender. dispatchEvent either queues an event in pendingEvents, while
 * PrivacyPolicyManager reports agreement, or builds its payload: track events merge the
 * superProperties map, the profile kept in profileStore and the caller's props, then add network
 * and same-date values. setReady(false) rebuilds superProperties from device data, then replays
 * and clears the queue. Profile reads and writes lock on profileStore, so their load-merge-save
 * steps do not interleave.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.android.volley.Response;
import com.xiang.yun.common.base.services.IModuleSceneAdService;
import com.xiang.yun.component.others.EventType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTracker4 {
    private static final String TAG = StringDecryptor.decrypt("");
    // SDK就绪前暂存的事件队列
    private List<PendingEvent> pendingEvents;
    // 用于保存用户属性的 profile 文件
    private final JsonPreferences profileStore;
    // 日志时间数据
    private final SettingsStore sessionStore;

    /**
     * Device, app and SDK properties copied into every track payload; stays null until the
     * constructor or setReady(false) builds it with makeSystemProperties, which returns an
     * unmodifiable map.
     */
    private Map<String, Object> superProperties;
    /**
     * Holds the Android ID read just before each makeSystemProperties call, which adds it to the
     * map only when it is not empty.
     */
    private String channel = null;
    /**
     * Created on first use in isSameDate with the default locale, then reused.
     */
    private SimpleDateFormat dateFormat;

    //入队
    private void enqueueEvent(EventType type,
                              String eventName, final JSONObject props) {
        // The list is created lazily and then serves as the lock both for adding here and for
        // replaying in setReady.
        if (pendingEvents == null) {
            this.pendingEvents = new ArrayList<>();
        }
        synchronized (this.pendingEvents) {
            this.pendingEvents.add(new PendingEvent(type, eventName, props));
        }
    }

    /**
     * Shared path for track and profile events; the listeners reach EventSender only for profile
     * events, and trackInternal passes null for both.
     */
    private void dispatchEvent(EventType type,
                                    String eventName, final JSONObject props, final Response.Listener<JSONObject> listener,
                                    final Response.ErrorListener errorListener) {
        // While PrivacyPolicyManager reports agreement nothing is sent: the event is queued for
        // setReady to replay, and any listeners are dropped because PendingEvent does not keep
        // them.
        if  (PrivacyPolicyManager.getInstance().isPrivacyAgreed()) {
            this.enqueueEvent(type, eventName, props);
            return;
        }
        try {
            if (type.isTrack()) {
                //获取预置的公共属性
                JSONObject propertiesCopy = new JSONObject(this.superProperties);
                synchronized (profileStore) {
                    AnalyticsHelper.copyJson(profileStore.load(), propertiesCopy);
                }
                AnalyticsHelper.copyJson(props, propertiesCopy);
                String netType = NetworkTypeHelper.getNetworkTypeName(SdkCore.getApplication());
                // Stores a flag telling whether the network type name equals one fixed value, then
                // stores the name itself.
                propertiesCopy.put(
                        StringDecryptor.decrypt(""),
                        netType.equals(StringDecryptor.decrypt("")));
                propertiesCopy.put(
                        StringDecryptor.decrypt(""),
                        netType);
                long tt = System.currentTimeMillis();
                // Adds whether the current time, formatted as a date, matches the value kept in
                // sessionStore.
                propertiesCopy.put(StringDecryptor.decrypt(""), isSameDate(tt));
                // When the payload already has the checked key and superProperties also holds its
                // key, the value from superProperties is put into the payload.
                if (propertiesCopy.has(StringDecryptor.decrypt(""))
                        && this.superProperties.containsKey(StringDecryptor.decrypt(""))) {
                    propertiesCopy.put(StringDecryptor.decrypt(""),
                            this.superProperties.get(StringDecryptor.decrypt("")));
                }
                EventSender.getInstance().sendTrack(eventName, propertiesCopy);
            } else if (type.isProfile()) {
                // Profile payloads carry only the caller's props, without super properties;
                // profile types other than PROFILE_SET and PROFILE_SET_ONCE, and types that are
                // neither track nor profile, send nothing.
                JSONObject propertiesCopy = new JSONObject();
                AnalyticsHelper.copyJson(props, propertiesCopy);
                if (type == EventType.PROFILE_SET) {
                    EventSender.getInstance().sendProfileSet(propertiesCopy, listener, errorListener);
                } else if (type == EventType.PROFILE_SET_ONCE) {
                    EventSender.getInstance().sendProfileSetOnce(propertiesCopy, listener, errorListener);
                }
            }
        } catch (JSONException e) {
            // A JSON failure is printed and the event is dropped, neither retried nor queued.
            e.printStackTrace();
        }
    }

    private void trackInternal(EventType type,
                               String eventName, final JSONObject props) {
        this.dispatchEvent(type, eventName, props, null, null);
    }

    /**
     * Returns true when sessionStore holds no value; otherwise compares that string with the
     * timestamp formatted by dateFormat, so both must share one pattern.
     */
    private boolean isSameDate(long timestamp) {
        String timestampMadeDate = sessionStore.getValue();
        if (TextUtils.isEmpty(timestampMadeDate)) {
            return true;
        }
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(StringDecryptor.decrypt(""), Locale.getDefault());
        }
        return timestampMadeDate.equals(dateFormat.format(timestamp));
    }

    public static EventTracker4 getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * The instance is created when SingletonHolder is first initialized, on the first getInstance
     * call; JVM class initialization makes this happen once even across threads.
     */
    public static class SingletonHolder {
        private static final EventTracker4 INSTANCE = new EventTracker4();

        private SingletonHolder() {
        }

        /**
         * 单例获取.
         *
         */
        public static EventTracker4 getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Keeps a reference to the caller's JSONObject, not a copy, so changes made to it before
     * setReady replays the queue show up in the sent event.
     */
    public class PendingEvent {

        public EventType type;
        public String name;

        public JSONObject properties;

        public PendingEvent(EventType type, String name, final JSONObject p) {
            this.type = type;
            this.name = name;
            this.properties = p;
        }
    }

    /**
     * channel and superProperties are built here only when privacy agreement is not reported;
     * otherwise they stay null until setReady(false).
     */
    private EventTracker4() {
        //根据隐私政策决定注册设置
        if  (!PrivacyPolicyManager.getInstance().isPrivacyAgreed()) {
            channel = DeviceUtils.getAndroidId(SdkCore.getApplication());
            this.superProperties = makeSystemProperties();
        }
        profileStore = new JsonPreferences();
        sessionStore = new SettingsStore();
    }

    /**
     * 获取预置的系统属性
     *
     */
    private Map<String, Object> makeSystemProperties() {
        // Each property is added on its own: a failed SDK service lookup skips only the version
        // entries, a failed package lookup is logged and skips the app version, and a missing OS
        // release or model falls back to a fixed value.
        final Map<String, Object> ret = new HashMap<>();
        ret.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        try {
            IModuleSceneAdService iSceneAdService = ServiceRegistry.getService(IModuleSceneAdService.class);
            ret.put(StringDecryptor.decrypt(""), iSceneAdService.getSDKVersionName());
            ret.put(StringDecryptor.decrypt(""), iSceneAdService.getSDKVersionCode());
        } catch(Exception e) {
            // 服务不可用时跳过SDK版本信息
        }
        String versionName = Build.VERSION.RELEASE;
        ret.put(StringDecryptor.decrypt(""),
                versionName == null ? StringDecryptor.decrypt("") : versionName);
        ret.put(StringDecryptor.decrypt(""), AnalyticsHelper.getBrand());
        String model = Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            ret.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        } else {
            ret.put(StringDecryptor.decrypt(""), model.trim());
        }
        try {
            PackageInfo packageInfo = SdkCore.getApplication().getPackageManager().getPackageInfo(
                    SdkCore.getApplication().getPackageName(), 0);
            ret.put(StringDecryptor.decrypt(""), packageInfo.versionName);
        } catch (Exception e) {
            AdLogger.logMessage(TAG, StringDecryptor.decrypt(""));
            AdLogger.logThrowable(TAG, e);
        }

        DisplayMetrics displayMetrics = SdkCore.getApplication().getResources().getDisplayMetrics();
        int w = displayMetrics.widthPixels;
        int h = displayMetrics.heightPixels;
        // On API 17 and later the real display size replaces the DisplayMetrics size; rotation and
        // both sizes go to AnalyticsHelper, which picks the value for each screen key, and any
        // exception stores w and h directly as they stand at that point.
        try {
            WindowManager wm = (WindowManager) SdkCore.getApplication().getSystemService(StringDecryptor.decrypt(""));
            Display display = wm.getDefaultDisplay();
            int rotation = display.getRotation();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point size = new Point();
                display.getRealSize(size);
                w = size.x;
                h = size.y;
            }
            ret.put(StringDecryptor.decrypt(""),
                    AnalyticsHelper.chooseIfNotZeroOrTwo(rotation, w, h));
            ret.put(StringDecryptor.decrypt(""), AnalyticsHelper.chooseIfZeroOrTwo(rotation, w, h));
        } catch (Exception e) {
            ret.put(StringDecryptor.decrypt(""), w);
            ret.put(StringDecryptor.decrypt(""), h);
        }
        if (!TextUtils.isEmpty(channel))
            ret.put(StringDecryptor.decrypt(""), channel);
        return Collections.unmodifiableMap(ret);
    }

    /**
     * 激活事件追踪器
     *
     */
    public void setReady(boolean ready) {
        // Only a false argument does anything: it reads the Android ID, rebuilds superProperties,
        // replays queued events in insertion order through trackInternal while holding the list
        // lock, then empties the queue.
        if (!ready) {
            channel = DeviceUtils.getAndroidId(SdkCore.getApplication());
            this.superProperties = makeSystemProperties();
            if (this.pendingEvents != null) {
                synchronized (this.pendingEvents) {
                    for (final PendingEvent eventmp : this.pendingEvents) {
                        trackInternal(eventmp.type, eventmp.name, eventmp.properties);
                    }
                    this.pendingEvents.clear();
                }
            }
        }
    }

    /**
     * 获取当前的用户属性
     *
     */
    public JSONObject getProfile() {
        synchronized (profileStore) {
            return profileStore.load();
        }
    }

    /**
     * 更新用户属性
     *
     * @param props 要合并的属性
     */
    public void updateProfile(final JSONObject props) {
        // A null props is ignored; otherwise load, merge and save run under one lock so concurrent
        // updates cannot lose each other's keys.
        if (props == null) {
            return;
        }
        synchronized (profileStore) {
            JSONObject ret = profileStore.load();
            AnalyticsHelper.mergeJson(props, ret);
            profileStore.save(ret);
        }
    }

    /**
     * 清理用户属性配置信息
     *
     */
    public void clearProfile() {
        synchronized (profileStore) {
            // Saving an empty JSONObject replaces every stored profile property in one step.
            JSONObject clearProps = new JSONObject();
            profileStore.save(clearProps);
        }
    }

    /**
     * 记录一个自定义的埋点事件
     *
     * @param eventName 事件的名称
     * @param props 事件的属性
     */
    public void track(String eventName, JSONObject props) {
        this.trackInternal(EventType.TRACK, eventName, props);
    }

    /**
     * 设置用户属性，仅第一次有效，后续调用会被忽略
     *
     * @param props 用户属性
     */
    public void profileSetOnce(final JSONObject props, final Response.Listener<JSONObject> listener,
                               final Response.ErrorListener errorListener) {
        final EventType type = EventType.PROFILE_SET_ONCE;
        // Profile events carry no event name; the listeners are passed to EventSender unless the
        // event is queued.
        this.dispatchEvent(type, null, props, listener, errorListener);
    }

    /**
     * 删除用户的某一个属性
     *
     * @param property 要删除的属性名
     */
    public void unsetProfileKey(String property) {
        synchronized (profileStore) {
            JSONObject json = profileStore.load();
            // Removing an absent key leaves the JSONObject unchanged, and the object is saved
            // either way.
            json.remove(property);
            profileStore.save(json);
        }
    }

    /**
     * 设置用户的一个或多个 Profile 。
     *
     * @param props 要设置的属性
     */
    public void profileSet(final JSONObject props) {
        // Goes through trackInternal, so unlike profileSetOnce no response listeners are passed.
        this.trackInternal(EventType.PROFILE_SET, null, props);
    }

    /**
     * 记录一个事件，不包含任何属性。
     *
     */
    public void trackName(String eventName) {
        trackInternal(EventType.TRACK, eventName, new JSONObject());
    }
}
