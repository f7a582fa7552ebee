/*
 * Callback that receives either a result on success or a failure message.
 */
package unnamed;

public interface ResultCallback2<T> {

    void onSuccess(T result);

    void onFailure(String message);
}
