/*
 * Combines a scheduled future's delay and cancellation with a listenable future's completion
 * listeners in one type.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;

import java.util.concurrent.ScheduledFuture;

@GwtCompatible
@Beta
public interface ScheduledListenableFuture<V> extends ScheduledFuture<V>, ListenableFuture<V> {}
