package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A {@link ListenableFuture} whose blocking getters throw the checked exception type {@code X}.
 */
@Deprecated
@Beta
@GwtCompatible
@CanIgnoreReturnValue
public interface CheckedFuture<V, X extends Exception> extends ListenableFuture<V> {

  V getChecked() throws X;

  V getCheckedWithTimeout(long timeout, TimeUnit unit) throws TimeoutException, X;
}
