package unnamed;

import com.google.common.collect.Queues;

import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.concurrent.GuardedBy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Propagates events to a collection of listeners. The callbacks of each listener are run
 * serially and in order on that listener's executor.
 */
@GwtIncompatible
public final class ListenerNotifier<L> {
  private static final Logger logger = Logger.getLogger(ListenerNotifier.class.getName());

  /**
   * A functional interface that users will implement to determine how to call separate event
   * listeners.
   */
  public interface ListenerCall<L> {
    void call(L l);
  }

  private final List<ListenerQueue<L>> queues = Collections.synchronizedList(new ArrayList<ListenerQueue<L>>());

  private void notifyQueues(ListenerCall<L> event, Object label) {
    Checks.checkNotNull(event, "event");
    Checks.checkNotNull(label, "label");
    synchronized (queues) {
      for (ListenerQueue<L> queue : queues) {
        queue.enqueue(event, label);
      }
    }
  }

  /** Dispatches all events enqueued prior to this call, serially and in order. */
  public void dispatch() {
    // iterate by index to avoid concurrent modification exceptions
    for (int i = 0; i < queues.size(); i++) {
      queues.get(i).dispatch();
    }
  }

  public void enqueue(ListenerCall<L> event, String label) {
    notifyQueues(event, label);
  }

  public void addListener(L listener, Executor executor) {
    Checks.checkNotNull(listener, "listener");
    Checks.checkNotNull(executor, "executor");
    queues.add(new ListenerQueue<L>(listener, executor));
  }

  /** Enqueues an event, using the event itself as its label. */
  public void enqueueWithoutLabel(ListenerCall<L> event) {
    notifyQueues(event, event);
  }

  public static Logger getLogger() {
    return logger;
  }

  /** A special purpose queue/executor that executes listener callbacks serially on a configured executor. */
  public static final class ListenerQueue<L> implements Runnable {
    @GuardedBy("this")
    public final Queue<ListenerCall<L>> pendingCalls =
            Queues.newArrayDeque();

    @GuardedBy("this")
    public final Queue<Object> pendingLabels =
            Queues.newArrayDeque();

    public final Executor executor;


    public final L listener;


    @GuardedBy("this")
    public boolean dispatching;

    public ListenerQueue(L listener, Executor executor) {
      this.listener = Checks.requireNonNull(listener);
      this.executor = Checks.requireNonNull(executor);
    }

    public synchronized void enqueue(ListenerCall<L> call, Object label) {
      pendingCalls.add(call);
      pendingLabels.add(label);
    }

    public void dispatch() {
      boolean schedule = false;
      synchronized (this) {
        if (!dispatching) {
          dispatching = true;
          schedule = true;
        }
      }
      if (schedule) {
        try {
          executor.execute(this);
        } catch (RuntimeException e) {
          // reset the state so dispatching can be tried again, since this Runnable will not run
          synchronized (this) {
            dispatching = false;
          }
          getLogger()
                  .log(
                          Level.SEVERE,
                          "Exception while running callbacks for " + listener + " on " + executor,
                          e);
          throw e;
        }
      }
    }

    @Override
    public void run() {
      boolean stillDispatching = true;
      try {
        while (true) {
          ListenerCall<L> nextToRun;
          Object nextLabel;
          synchronized (this) {
            // this shouldn't happen, if it does something is deeply wrong
            Checks.checkState(dispatching);
            nextToRun = pendingCalls.poll();
            nextLabel = pendingLabels.poll();
            if (nextToRun == null) {
              dispatching = false;
              stillDispatching = false;
              return;
            }
          }
          try {
            nextToRun.call(listener);
          } catch (RuntimeException e) {
            getLogger()
                    .log(
                            Level.SEVERE,
                            "Exception while executing callback: " + listener + " " + nextLabel,
                            e);
          }
        }
      } finally {
        if (stillDispatching) {
          synchronized (this) {
            dispatching = false;
          }
        }
      }
    }
  }
}
