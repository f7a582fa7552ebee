/*
 * Cancels requests already sent, either all at once or only those under one tag.
 */
package unnamed;

/**
 * 已发出请求的句柄：取消请求
 */
public interface RequestHandle {
    void cancelAll();

    void cancelByTag(String tag);
}
