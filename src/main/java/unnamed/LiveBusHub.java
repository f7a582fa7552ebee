/*
 * Routes app-wide events through LiveData channels held by one lazily created hub. Each static
 * post or observe method builds a channel name from the key plus the value class name. Posting and
 * observing therefore meet only when both use the same key and type: postInt("login", 1) reaches
 * observeInteger("login", ...) but not observeString("login", ...). Channels are created on first
 * use by either side and are never removed.
 */
package unnamed;

import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.telravik.tool.core.bus.ProtectedUnPeekLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局事件通知者单例控制器 提供事件注册和触发
 */
public class LiveBusHub {

  /**
   * Maps each combined key/class name to its channel. Only getLiveData touches it, under the hub's
   * lock, because posts can arrive from background threads.
   */
  private final Map<String, ProtectedUnPeekLiveData> liveDataMap = new HashMap<>();

  private LiveBusHub() {
  }

  /**
   * The hub is built when this holder class is first initialized, which the JVM does once and
   * thread-safely on the first getInstance call.
   */
  public static class InstanceHolder {
    private static final LiveBusHub instance = new LiveBusHub();

    private InstanceHolder() {
    }

    public static LiveBusHub getInstance() {
      return instance;
    }
  }

  private static LiveBusHub getInstance() {
    return InstanceHolder.getInstance();
  }

  /**
   * 存放任意数据类型
   *
   * @param key 事件key
   * @param valueClass 数据类型
   * @param value 值
   */
  public static <T> void putValue(String key, Class<T> valueClass, T value) {
    getInstance().setOrPost(key, valueClass, value);
  }

  public static final String defaultKey = StringDecryptor.decrypt("");


  /**
   * 注册Integer类型数据的liveData
   */
  public static void observeInteger(String key, @NonNull LifecycleOwner owner, Observer<Integer> observer) {
    getInstance().observeLive(key, Integer.class, owner, observer);
  }

  public static void observeDefault(@NonNull LifecycleOwner owner, Observer<Integer> observer) {
    observeInteger(defaultKey, owner, observer);
  }


  /**
   * 注册字符类型liveData
   */
  public static void observeString(String key, LifecycleOwner owner, Observer<String> observer) {
    getInstance().observeLive(key, String.class, owner, observer);
  }

  /**
   * 注册bundle数据类型
   */
  public static void observeBundle(String key, @NonNull LifecycleOwner owner, Observer<Bundle> observer) {
    getInstance().observeLive(key, Bundle.class, owner, observer);
  }

  /**
   * 注册任意数据类型
   */
  public static <T> void observeTyped(String key, @NonNull LifecycleOwner owner, Class<T> valueClass, Observer<T> observer) {
    getInstance().observeLive(key, valueClass, owner, observer);
  }

  /**
   * 注册任意数据类型
   */
  public static <T> void observeClass(String key, Class valueClass, @NonNull LifecycleOwner owner, Observer<T> observer) {
    getInstance().observeUnpeek(key, valueClass, owner, observer);
  }


  /**
   * 注册liveData的观察者
   */
  public <T> void observeLive(String key, Class<T> valueClass, LifecycleOwner owner, Observer<T> observer) {
    // A null observer is ignored silently, and the channel is then not created by this call.
    if (observer == null) return;
    //每次注册前创建出相应的通道
    LiveData<T> liveData = getOrCreateLiveData(key, valueClass);

    // With an owner, delivery follows its lifecycle and ends when it is destroyed. Without one,
    // the observer stays registered for good, because the hub has no method that removes it.
    if (owner != null) {
      liveData.observe(owner, observer);
    } else {  // 必须在主线程
      liveData.observeForever(observer);
    }
  }

  /**
   * 注册liveData的观察者
   */
  private <T> void observeUnpeek(String key, Class<T> valueClass, LifecycleOwner owner, Observer<T> observer) {
    if (observer == null) return;
    //每次注册前创建出相应的通道
    ProtectedUnPeekLiveData<T> liveData = (ProtectedUnPeekLiveData<T>) getOrCreateLiveData(key, valueClass);
    if (owner != null) {
      liveData.observeWithOwner(owner, observer);
    } else {  // 必须在主线程
      liveData.observeWithoutOwner(observer);
    }
  }


  /**
   * 获取或创建liveData（通道按 key 与数据类型区分：隐藏的 key 在这里都相同）
   */
  @SuppressWarnings("unchecked")
  private <T> MutableLiveData<T> getOrCreateLiveData(String key, Class<T> valueClass) {
    // Example: key "login" with Integer gives the channel name "login/java.lang.Integer".
    return getLiveData(key + '/' + valueClass.getName());
  }

  public static void observe(String key, @NonNull LifecycleOwner owner, Observer<Integer> observer) {
    observeInteger(key, owner, observer);
  }

  public static void post(String key, int value) {
    postInt(key, value);
  }

  public static void post(String key, String value) {
    postString(key, value);
  }

  /**
   * 发送Integer类型数据
   */
  public static void postInt(String key, int value) {
    getInstance().setOrPost(key, Integer.class, value);
  }

  /**
   * 发送bundle数据
   */
  public static void postBundle(String key, Bundle value) {
    getInstance().setOrPost(key, Bundle.class, value);
  }

  /**
   * 发送字符类型
   */
  public static void postString(String key, String value) {
    getInstance().setOrPost(key, String.class, value);
  }

  /**
   * 主线程更新数据，保证setValue立即生效 子线程更新数据，对于转发酌情用postValue
   */
  private <T> void setOrPost(String key, Class<T> valueClass, T value) {
    // setValue dispatches to active observers at once on the calling main thread. postValue hands
    // the value to the main thread, and several posts made before it runs deliver only the last
    // one.
    MutableLiveData<T> liveData = getOrCreateLiveData(key, valueClass);
    if (isMainThread()) {
      liveData.setValue(value);
    } else {
      liveData.postValue(value);
    }
  }

  public boolean isMainThread() {
    // A thread with no Looper gets null here, so it counts as a background thread.
    return Looper.getMainLooper() == Looper.myLooper();
  }

  /**
   * Synchronized so the check and the insert happen as one step. Without it, two threads could
   * each create a channel for the same name, and one thread's observers or values would land on a
   * channel that is then replaced.
   */
  public synchronized <T> MutableLiveData<T> getLiveData(String key) {
    if (!liveDataMap.containsKey(key)) {
      liveDataMap.put(key, new ProtectedUnPeekLiveData<T>());
    }
    return liveDataMap.get(key);
  }

}
