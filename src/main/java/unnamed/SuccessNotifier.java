/*
 * Runnable that, when run, calls onSuccess on the callback of the given HttpPostTask.
 */
package unnamed;

public class SuccessNotifier implements Runnable {
    public final HttpPostTask future;

    @Override
    public void run() {
        this.future.callback.onSuccess();
    }

    public SuccessNotifier(HttpPostTask task) {
        this.future = task;
    }
}
