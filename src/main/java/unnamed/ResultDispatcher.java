/*
 * Posts a success value or a failure message to a ResultCallback2 through
 * ThreadUtils2.runOnUiThread. If the callback is null, nothing is posted.
 */
package unnamed;

/**
 * 在主线程把结果交给 ResultCallback2 (回调可为空)
 */
public class ResultDispatcher {

    public static <T> void dispatchSuccess(final ResultCallback2<T> callback, final T result) {
        if (callback != null) {
            ThreadUtils2.runOnUiThread(() -> callback.onSuccess(result));
        }
    }

    public static <T> void dispatchFailure(final ResultCallback2<T> callback, final String message) {
        if (callback != null) {
            ThreadUtils2.runOnUiThread(() -> callback.onFailure(message));
        }
    }
}
