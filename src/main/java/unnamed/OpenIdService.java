/*
 * Client-side Binder binding for a remote OpenID service, shaped like a generated AIDL stub.
 * asInterface returns the local implementation when the binder is in the same process. Otherwise
 * it wraps the binder in Proxy2, whose getOpenId sends three strings as transaction code 1 and
 * reads back one string.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenIdService extends IInterface {
    abstract class Stub extends Binder implements OpenIdService {
        public static OpenIdService asInterface(IBinder iBinder) {
            OpenIdService proxy2;
            if (iBinder == null) {
                return null;
            }
            // A same-process binder returns its implementation here, so the call skips parceling;
            // a remote binder returns null and gets a proxy.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof OpenIdService)) {
                proxy2 = new Proxy2(iBinder);
            } else {
                proxy2 = (OpenIdService)queryLocalInterface;
            }
            return proxy2;
        }

        public static class Proxy2 implements OpenIdService {
            public IBinder mRemote;

            public Proxy2(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getOpenId(String str, String str2, String str3) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // The token must match the descriptor the service checks, and the three
                    // strings must be written in the order the service reads them.
                    obtain.writeInterfaceToken("com.heytap.openid.IOpenID");
                    obtain.writeString(str);
                    obtain.writeString(str2);
                    obtain.writeString(str3);
                    // Flags 0 make this a blocking two-way call; readException rethrows any
                    // exception the service wrote before the result.
                    this.mRemote.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    // Both parcels return to the pool even when transact or readException throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
