package unnamed;

// used as container to hold the task
public final class RunnableHolder {
    public Runnable runnable;
}
