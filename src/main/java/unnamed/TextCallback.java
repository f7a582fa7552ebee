/*
 * Receives the outcome of a text request as a success flag and the result string.
 */
package unnamed;

/**
 * 文案获取结果回调
 */
public interface TextCallback {
    void onResult(boolean success, String result);
}
