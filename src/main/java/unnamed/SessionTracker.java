/*
 * Tracks the foreground activity as a session record. Each resume creates and reports a new
 * record, and each pause reports a copy with its end time and duration, then clears it. All state
 * lives in static fields, so the lifecycle callbacks, beginSession and the periodic update work on
 * the same session whichever instance calls them. The name of the last paused session is carried
 * into the next record and is cleared once stops bring the started count to zero or below. A
 * VisibilityController, if present, is told to hide on every pause and to show on resume while
 * showEnabled is set.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashSet;

/**
 * <p/>
 * activity onResume 时算作一个有效 page（activity 为可见的）的开始;
 * activity onPause 时算作一个有效 page（activity 为可见的）的结束;
 */
public class SessionTracker implements Application.ActivityLifecycleCallbacks {

  /**
   * 当前的session。<br>
   * 当某个activity的onResume被调用时值改变，activity的onPause被调用时置空。
   */
  public static SessionRecord currentSession;

  /**
   * 临时覆盖的session，不为空时优先级高于currentSession。
   */
  public static SessionRecord pendingSession;

  /**
   * 上一个暂停页面的 sessionName，新建 session 时作为附加信息；所有 activity stop 后清空
   */
  public static String currentSessionName;

  /**
   * 上一个页面暂停的时间
   */
  public static long lastPausedTime;

  /**
   * 为 true 时，resume 后通知显示
   */
  public static boolean showEnabled;

  /**
   * 用于控制显示
   */
  public final VisibilityController listener;

  /**
   * 用于标记已创建但还未 resume 过的 activity，onCreate时加入，首次 resume 或 onDestroy时移除
   */
  public static final HashSet<Integer> activityHashes = new HashSet<Integer>(8);

  /** 当前视图的顶层activity */
  public static Object currentActivity;

  /**
   * Incremented on each start, but decremented on stop only while currentSessionName is set.
   */
  public static int startedActivities = 0;

  public static void logClass(Object o) {
    o.getClass().getName();
  }

  public static void noOp() {
  }


  /**
   * pendingSession takes priority when set; otherwise currentSession is returned, which may be
   * null.
   */
  public static SessionRecord getCurrentSession() {
    if (pendingSession != null) {
      return pendingSession;
    }
    if (currentSession == null) {
      return null;
    }
    return currentSession;
  }

  /**
   * 创建一个新的 session 并上报。
   */
  public static SessionRecord createSession(String sessionName, String id, long endTime, String preSession) {
    SessionRecord sessionRecord = new SessionRecord();
    // An empty or null id leaves the name unchanged; for example name Main with id 7 becomes
    // Main:7.
    sessionRecord.sessionName = TextUtils.isEmpty(id) ? sessionName : sessionName + ":" + id;
    sessionRecord.setEndTime(endTime);
    // -1 marks a freshly started record; pause and update report copies that carry a measured
    // duration.
    sessionRecord.duration = -1;
    // A null previous session name becomes empty extra info.
    sessionRecord.extraInfo = preSession != null ? preSession : "";
    SessionReporter.report(sessionRecord);
    return sessionRecord;
  }

  @Override public void onActivityPaused(Activity activity) {

    if (currentSession != null) {
      // Kept so that the next created session carries this page's name as extra info.
      currentSessionName = currentSession.sessionName;
      long now = System.currentTimeMillis();
      lastPausedTime = now;

      SessionRecord currentSession = SessionTracker.currentSession;
      // The clone carries the end time and duration, so the record that opened the session is not
      // changed before it is dropped.
      SessionRecord sessionRecord = (SessionRecord) currentSession.clone();
      sessionRecord.setEndTime(now);
      // Example: startTime 1000 and a pause at 4500 give a duration of 3500. A negative value is
      // only logged, and the clone keeps its copied duration.
      long duration = now - currentSession.startTime;
      if (duration >= 0) {
        sessionRecord.duration = duration;
      } else {
        AppLogger.logError("U SHALL NOT PASS!", null);
      }
      SessionReporter.report(sessionRecord);
      SessionTracker.currentSession = null;
      // A child activity does not clear the top-level activity reference.
      if (activity != null && !activity.isChild()) {
        currentActivity = null;
      }
    }

    // Hide is sent on every pause, even when no session was open.
    if (listener != null) {
      listener.show(false);
    }
  }

  public SessionTracker(VisibilityController listener) {
    this.listener = listener;
  }

  private static SessionTracker instance;

  /** 周期上报 (PeriodicReporter) 用的实例 */
  public static synchronized SessionTracker getInstance() {
    // Created without a visibility listener, so update never triggers show or hide.
    if (instance == null) {
      instance = new SessionTracker(null);
    }
    return instance;
  }

  /**
   * 周期上报时调用：有页面在前台时，上报它到此刻的停留时长，并从此刻起重新计时。
   */
  public void update() {
    SessionRecord session = currentSession;
    if (session == null) {
      return;
    }
    long now = System.currentTimeMillis();
    SessionRecord sessionRecord = (SessionRecord) session.clone();
    sessionRecord.setEndTime(now);
    // For example, startTime 0 and now 60000 report a duration of 60000 ms.
    sessionRecord.duration = now - session.startTime;
    SessionReporter.report(sessionRecord);
    session.setEndTime(now);
  }

  /**
   * Does the same as onActivityResumed, but uses a name and hash given by the caller, and leaves
   * currentActivity untouched.
   */
  public void beginSession(String sessionName, int hashCode) {
    long now = System.currentTimeMillis();
    currentSession = createSession(sessionName, "", now, currentSessionName);
    // startType is 0 when the hash was still waiting from onActivityCreated, which means this is
    // the first resume; removing the hash makes every later resume give 1.
    currentSession.startType = activityHashes.remove(hashCode) ? 0 : 1;
    if (listener != null && showEnabled) {
      listener.show(true);
    }
  }

  @Override public void onActivityResumed(Activity activity) {
    long now = System.currentTimeMillis();
    currentSession = createSession(activity.getClass().getName(), "", now, currentSessionName);
    currentSession.startType = activityHashes.remove(activity.hashCode()) ? 0 : 1;
    if (!activity.isChild()) {
      activity.getWindow().getDecorView().hashCode();
      currentActivity = activity;
    }
    if (listener != null && showEnabled) {
      listener.show(true);
    }
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    // Only the Integer hash is stored, so the set keeps no reference to the activity.
    activityHashes.add(activity.hashCode());
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    activityHashes.remove(activity.hashCode());
  }

  @Override public void onActivityStarted(Activity activity) {
    ++startedActivities;
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }

  @Override
  public void onActivityStopped(Activity activity) {
    // With no carried session name the stop is ignored, so startedActivities is not decremented.
    if (currentSessionName == null) {
      return;
    }
    // Once the count reaches zero or below, the carried name and last pause time are reset, and
    // the next session starts with empty extra info.
    if (--startedActivities <= 0) {
      currentSessionName = null;
      lastPausedTime = 0;
    }
  }
}
