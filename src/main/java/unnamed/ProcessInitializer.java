/*
 * Base for per-process startup work: subclasses receive the Application in a protected field and
 * implement start.
 */
package unnamed;

import android.app.Application;

/**
 * 进程初始化：按进程选择实现，在 Application.onCreate 中 start()
 */
public abstract class ProcessInitializer {

    protected final Application application;

    public ProcessInitializer(Application application) {
        this.application = application;
    }

    public abstract void start();
}
