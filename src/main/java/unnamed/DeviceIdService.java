/*
 * Binder client for a remote device-ID service. asInterface turns an IBinder into a
 * DeviceIdService: it returns the in-process implementation when one is registered under the
 * descriptor, and otherwise wraps the binder in Proxy2. Proxy2's getOaid marshals a call with
 * transaction code 1 and reads back one string.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdService extends IInterface {
    public abstract class Stub extends Binder implements DeviceIdService {
        public static DeviceIdService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
            // A local object that does not implement DeviceIdService also falls back to a proxy,
            // so a non-null binder always yields a usable DeviceIdService.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof DeviceIdService)) ? new Proxy2(iBinder) : (DeviceIdService) queryLocalInterface;
        }

        public static class Proxy2 implements DeviceIdService {
            public IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getOaid() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                    this.remote.transact(1, obtain, obtain2, 0);
                    // readException rethrows any exception the remote side wrote into the reply,
                    // so readString runs only after a successful call, and the finally block
                    // recycles both parcels on either path.
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
