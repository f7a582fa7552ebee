/*
 * Binds a service from the given Intent and waits up to three seconds on a latch for
 * onServiceConnected. It then lets the Callback turn the binder into an interface and fetch the
 * result. The connection callback arrives on the main thread, so calling getResult there would
 * block the thread that must release the latch, and the wait would time out. A refused bind, a
 * timeout or any thrown error gives null. The finally block unbinds whenever the bind succeeded.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 同步绑定一个系统服务 (厂商 id 服务), 取到结果后解绑; 须在后台线程调用。
 */
public class ServiceBinder<T> {

    private static final long BIND_TIMEOUT_SECONDS = 3;

    private final Context context;
    private final Intent intent;
    private final Callback callback;

    public interface Callback {
        /** 把 binder 转成服务接口 */
        Object asInterface(IBinder iBinder);

        /** 在服务接口上取结果 */
        Object call(Object service) throws android.os.RemoteException;
    }

    public ServiceBinder(Context context, Intent intent, Callback callback) {
        this.context = context;
        this.intent = intent;
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    public T getResult() {
        final CountDownLatch latch = new CountDownLatch(1);
        // A one-slot array lets the anonymous connection hand the binder back to this method.
        final IBinder[] binder = new IBinder[1];
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binder[0] = service;
                latch.countDown();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        boolean bound = false;
        try {
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            // Because of short-circuit order, the latch is awaited only after a successful bind,
            // and the binder is read only after the latch was released.
            if (!bound || !latch.await(BIND_TIMEOUT_SECONDS, TimeUnit.SECONDS) || binder[0] == null) {
                return null;
            }
            return (T) callback.call(callback.asInterface(binder[0]));
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        } finally {
            if (bound) {
                try {
                    context.unbindService(connection);
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
