/*
 * Turns a Binder handle for the "com.zui.deviceidservice.IDeviceidInterface" descriptor into an
 * IDeviceIdService. A same-process implementation is returned as is; otherwise the handle is
 * wrapped in Proxy2, which exposes only the binder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IDeviceIdService extends IInterface {
    public static abstract class DeviceIdStub extends Binder implements IDeviceIdService {
        public static class Proxy2 implements IDeviceIdService {

            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }

        public static IDeviceIdService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
            // A local interface that is not an IDeviceIdService also gets the proxy, so the cast
            // below can't fail.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IDeviceIdService)) ? new Proxy2(iBinder) : (IDeviceIdService) queryLocalInterface;
        }
    }
}
