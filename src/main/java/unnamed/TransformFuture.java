/*
 * Futures whose value is derived from another future. transform and transformAsync build a
 * subclass, register it as a listener on the input through the given executor, and return it. When
 * the input completes, run reads the input's result, applies the stored function through
 * doTransform, and passes the output to setResult. FunctionTransformFuture sets that output as a
 * plain value, and AsyncTransformFuture chains this future to the returned future. inputFuture and
 * function are cleared once consumed or when the future completes, so a finished future holds
 * neither.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.ForOverride;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * 转换Future实现基类
 * 用于实现Future结果的异步转换
 *
 */
@GwtCompatible
public abstract class TransformFuture<I, O, F, T> extends FluentFuture.FinalFuture<O> implements Runnable {

  /**
   * Becomes null once run has begun or the future is done, and run treats null as already handled.
   */
  public ListenableFuture<? extends I> inputFuture;  // 输入Future
  /**
   * Becomes null after the transform runs or when the future completes.
   */
  public F function;  // 转换函数或异步转换器

  /**
   * 构造函数
   *
   * @param inputFuture 输入Future
   * @param function 转换函数或异步转换器
   */
  public TransformFuture(ListenableFuture<? extends I> inputFuture, F function) {
    this.inputFuture = Checks.checkNotNull(inputFuture);
    this.function = Checks.checkNotNull(function);
  }

  /**
   * 创建函数转换Future
   *
   * @param input 输入Future
   * @param function 转换函数
   * @param executor 执行器
   * @return 转换后的Future
   */
  public static <I, O> ListenableFuture<O> transform(ListenableFuture<I> input, AsyncTransformer<? super I, ? extends O> function, Executor executor) {
    Checks.checkNotNull(function);
    FunctionTransformFuture<I, O> futureTransform = new FunctionTransformFuture<>(input, function);
    // The output future itself is the listener, so run executes on the executor once the input
    // finishes.
    input.addListener(futureTransform, MoreExecutors.rejectionPropagatingExecutor(executor, futureTransform));
    return futureTransform;
  }

  /**
   * 创建异步函数转换Future
   *
   * @param input 输入Future
   * @param function 异步函数转换器
   * @param executor 执行器
   * @return 转换后的Future
   */
  public static <I, O> ListenableFuture<O> transformAsync(ListenableFuture<I> input, Transformer3<? super I, ? extends O> function, Executor executor) {
    Checks.checkNotNull(executor);
    AsyncTransformFuture<I, O> futureTransform = new AsyncTransformFuture<>(input, function);
    input.addListener(futureTransform, MoreExecutors.rejectionPropagatingExecutor(executor, futureTransform));
    return futureTransform;
  }

  /**
   * 执行转换操作
   *
   * @param input 输入值
   * @return 转换结果
   * @throws Exception 转换异常
   */
  @ForOverride
  public abstract T doTransform(F function, I input) throws Exception;

  /**
   * 设置转换结果
   *
   * @param result 转换结果
   */
  @ForOverride
  public abstract void setResult(T result);

  /**
   * Future完成后清理资源
   */
  @Override
  public final void afterDone() {
    // Cancellation propagation is handed the input before the fields are cleared, because clearing
    // them first would leave nothing to propagate to.
    maybePropagateCancellationTo(inputFuture);
    this.inputFuture = null;
    this.function = null;
  }

  /**
   * 获取Future状态描述
   *
   * @return Future状态描述
   */
  @Override
  public String pendingToString() {
    // Copies the fields to locals because run or afterDone may null them concurrently.
    ListenableFuture<? extends I> localInputFuture = inputFuture;
    F localFunction = function;
    String superString = super.pendingToString();
    String resultString = "";
    // For example, while pending with both fields set, this gives "inputFuture=[X], function=[F]".
    // Once function is null, the base string is appended instead, and if that is also null the
    // result is null even when an input is still held.
    if (localInputFuture != null) {
      resultString += "inputFuture=[" + localInputFuture + "], ";
    }
    if (localFunction != null) {
      resultString += "function=[" + localFunction + "]";
    } else if (superString != null) {
      resultString += superString;
    } else {
      return null;
    }
    return resultString;
  }

  /**
   * 异步转换Future实现类
   */
  public static final class AsyncTransformFuture<I, O> extends TransformFuture<I, O, Transformer3<? super I, ? extends O>, ListenableFuture<? extends O>> {
    public AsyncTransformFuture(ListenableFuture<? extends I> input, Transformer3<? super I, ? extends O> function) {
      super(input, function);
    }

    /**
     * 执行异步转换操作
     *
     * @param input 输入值
     * @return 转换后的Future
     * @throws Exception 转换异常
     */
    @Override
    public ListenableFuture<? extends O> doTransform(Transformer3<? super I, ? extends O> function, I input) throws Exception {
      ListenableFuture<? extends O> outputFuture = function.apply(input);
      // A null Future from the function is rejected with this message instead of being passed to
      // setFuture.
      Checks.checkNotNullWithMessage(outputFuture, "AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", function);
      return outputFuture;
    }

    /**
     * 设置异步转换结果
     *
     * @param result 转换后的Future
     */
    @Override
    public void setResult(ListenableFuture<? extends O> result) {
      // Ties this future's outcome to the future the function returned.
      setFuture(result);
    }
  }

  /**
   * 函数转换Future实现类
   */
  public static final class FunctionTransformFuture<I, O> extends TransformFuture<I, O, AsyncTransformer<? super I, ? extends O>, O> {
    public FunctionTransformFuture(ListenableFuture<? extends I> input, AsyncTransformer<? super I, ? extends O> function) {
      super(input, function);
    }

    /**
     * 执行函数转换操作
     *
     * @param input 输入值
     * @return 转换结果
     */
    @Override
    public O doTransform(AsyncTransformer<? super I, ? extends O> function, I input) {
      // Whatever the function returns becomes this future's value directly.
      return function.apply(input);
    }

    /**
     * 设置函数转换结果
     *
     * @param result 转换结果
     */
    @Override
    public void setResult(O result) {
      set(result);
    }
  }

  /**
   * Runnable实现，执行实际的转换操作
   */
  @Override
  public final void run() {
    ListenableFuture<? extends I> localInputFuture = inputFuture;
    F localFunction = function;
    // Returns early if this future was cancelled or a previous run already consumed the fields;
    // the non-short-circuit | evaluates all three checks.
    if (isCancelled() | localInputFuture == null | localFunction == null) {
      return;
    }
    // Clearing the input first means a second run call sees null and returns at once.
    this.inputFuture = null;
    // A cancelled input is chained through setFuture, so this future takes on its cancelled state.
    if (localInputFuture.isCancelled()) {
      setFuture(localInputFuture);
      return;
    }
    I sourceResult;
    try {
      // The listener only fires after the input is done, so reading its value here does not wait.
      sourceResult = FutureUtils.getDone(localInputFuture);
    } catch (CancellationException e) {
      // Cancellation observed while reading the input cancels this future without interrupting.
      cancel(false);
      return;
    } catch (ExecutionException e) {
      // The input's failure is unwrapped, so this future fails with the original cause.
      setException(e.getCause());
      return;
    } catch (RuntimeException e) {
      // Other exceptions and errors from reading the input become this future's failure unchanged.
      setException(e);
      return;
    } catch (Error e) {
      setException(e);
      return;
    }
    T transformedResult;
    try {
      // Any Throwable from the function, including an Error, fails this future.
      transformedResult = doTransform(localFunction, sourceResult);
    } catch (Throwable t) {
      try {
        // The finally block clears function even if setException itself throws.
        setException(t);
      } finally {
        function = null;
      }
      return;
    }
    // The function is released before the result is set, so the reference is gone by the time
    // listeners of this future run.
    function = null;
    setResult(transformedResult);
  }
}
