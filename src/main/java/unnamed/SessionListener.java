/*
 * Two callbacks: one when the session starts, and one saying whether it was allowed.
 */
package unnamed;

/**
 * 会话（插件绑定）回调
 */
public interface SessionListener {
    void onSessionStart();

    void onSessionResult(boolean isAllow);
}
