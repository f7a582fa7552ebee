package unnamed;

import com.google.common.annotations.GwtCompatible;

/**
 * A handler function which can be used to specify two methods to invoke depending on the result of an operation.
 *
 * @param <V> the result type of the operation
 */
@GwtCompatible
public interface Callback4<V> {
	
	/**
	 * Process the result of a successful operation.
	 *
	 * @param result the result of the operation
	 */
	void onSuccess(V result);
	
	/**
	 * Handle the failure of an operation.
	 *
	 * @param t the {@code Throwable} which is the result of a failed operation
	 */
	void onFailure(Throwable t);
}
