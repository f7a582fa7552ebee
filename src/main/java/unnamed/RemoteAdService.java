/*
 * Defines a Binder interface with six calls: two flags, an init call and three strings, in the
 * usual Stub and Proxy layout. Stub, extended on the service side, maps transaction codes 1 to 6
 * onto those methods. Proxy2, used on the client side, writes an interface token, sends the
 * matching code and reads the reply. Both sides must agree on the codes, argument order and
 * descriptor strings, and each class builds those strings at runtime with its own decodeString.
 * asInterface chooses between a same-process object and a Proxy2.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteAdService extends IInterface {

    boolean isEnabled() throws RemoteException;

    boolean isDebug() throws RemoteException;

    void init() throws RemoteException;

    String getAppId() throws RemoteException;

    String getUserId() throws RemoteException;

    String getChannel() throws RemoteException;

    /**
     * A service implements the six abstract methods by extending this class, and onTransact routes
     * incoming calls to them.
     */
    abstract class Stub extends Binder implements RemoteAdService {

        static {
            decodeString("", 0);
        }

        public static RemoteAdService getDefaultImpl() {
            // Returns null on every call, so each Proxy2 condition `transact(...) ||
            // getDefaultImpl() == null` is always true and results are always read from the reply
            // parcel.
            return null;
        }

        public static RemoteAdService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                // queryLocalInterface returns the local object when the binder lives in this
                // process under a matching descriptor, so calls skip parceling; any other binder
                // is wrapped in a Proxy2.
                IInterface iInterface = binder.queryLocalInterface(decodeString("", 19));
                if (iInterface != null && iInterface instanceof RemoteAdService) {
                    return (RemoteAdService) iInterface;
                } else {
                    return new Proxy2(binder);
                }
            }
        }

        // Decodes a hex-encoded, XOR-chained string.
        private static String decodeString(String input, int key) {
            String result;
            try {
                // Every two input characters make one byte, and an odd trailing character is
                // dropped; each character's position in the lookup string supplies a 4-bit half.
                int len = input.length() / 2;
                char[] data = input.toCharArray();
                byte[] bytes1 = new byte[len];
                for (int i = 0; i < len; i++) {
                    bytes1[i] = (byte) (((((byte) "".indexOf(data[i * 2])) << 4) | ((byte) "".indexOf(data[i * 2 + 1]))));
                }
                int j = 1;
                // Example: key 19 gives seed1 = 27 ^ 19 = 8.
                byte seed1 = (byte) (27 ^ key);
                byte seed2 = 13;
                // The first byte is XORed with the fixed seed, and each later byte with the
                // previously decoded byte and seed1, so the bytes must be decoded in order.
                bytes1[0] = (byte) (bytes1[0] ^ seed2);
                byte res1 = bytes1[0];
                while (j < len) {
                    byte res = (byte) (((res1 ^ bytes1[j]) ^ seed1));
                    bytes1[j] = res;
                    j++;
                    res1 = res;
                }
                result = new String(bytes1, "");
            } catch (Exception e) {
                e.printStackTrace();
                result = "";
            }
            return result;
        }


        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // The descriptor is decoded again on every transaction.
            String descriptor = decodeString("", 28);
            boolean z;
            switch (i) {
                case 1:
                    // enforceInterface checks the caller's interface token against the descriptor
                    // before any method runs.
                    parcel.enforceInterface(descriptor);
                    z = isEnabled();
                    // writeNoException goes first so that the proxy's readException finds a
                    // success marker before the value; booleans travel as 1 or 0 and are read back
                    // as != 0.
                    parcel2.writeNoException();
                    parcel2.writeInt(z ? 1 : 0);
                    return true;
                case 2:
                    parcel.enforceInterface(descriptor);
                    z = isDebug();
                    parcel2.writeNoException();
                    parcel2.writeInt(z ? 1 : 0);
                    return true;
                case 3:
                    parcel.enforceInterface(descriptor);
                    String appId = getAppId();
                    parcel2.writeNoException();
                    parcel2.writeString(appId);
                    return true;
                case 4:
                    parcel.enforceInterface(descriptor);
                    String userId = getUserId();
                    parcel2.writeNoException();
                    parcel2.writeString(userId);
                    return true;
                case 5:
                    parcel.enforceInterface(descriptor);
                    String channel = getChannel();
                    parcel2.writeNoException();
                    parcel2.writeString(channel);
                    return true;
                case 6:
                    parcel.enforceInterface(descriptor);
                    // init returns nothing, so the reply carries only the success marker.
                    init();
                    parcel2.writeNoException();
                    return true;
                // This is IBinder.INTERFACE_TRANSACTION; it replies with the descriptor without
                // checking a token.
                case 1598968902:
                    parcel2.writeString(descriptor);
                    return true;
                default:
                    // Unknown codes fall through to Binder's default handling.
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }

        public static final class Proxy2 implements RemoteAdService {
            private IBinder mRemote;

            public Proxy2(IBinder remote) {
                mRemote = remote;
            }

            // Decodes a hex-encoded, XOR-chained string.
            private static String decodeString(String input, int key) {
                String result;
                try {
                    int len = input.length() / 2;
                    char[] data = input.toCharArray();
                    byte[] bytes1 = new byte[len];
                    for (int i = 0; i < len; i++) {
                        bytes1[i] = (byte) (((((byte) "".indexOf(data[i * 2])) << 4) | ((byte) "".indexOf(data[i * 2 + 1]))));
                    }
                    int j = 1;
                    // Uses seeds 54 and 47, unlike Stub's 27 and 13, so each class decodes only
                    // its own inputs.
                    byte seed1 = (byte) (54 ^ key);
                    byte seed2 = 47;
                    bytes1[0] = (byte) (bytes1[0] ^ seed2);
                    byte res1 = bytes1[0];
                    while (j < len) {
                        byte res = (byte) (((res1 ^ bytes1[j]) ^ seed1));
                        bytes1[j] = res;
                        j++;
                        res1 = res;
                    }
                    result = new String(bytes1, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    result = "";
                }
                return result;
            }

            @Override
            public final boolean isEnabled() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(decodeString("", 4));
                    // Flag 0 makes this a synchronous call that waits for the reply; the code must
                    // match Stub's case for isEnabled.
                    if (mRemote.transact(1, parcel, parcel2, 0) || Stub.getDefaultImpl() == null) {
                        parcel2.readException();
                        return parcel2.readInt() != 0;
                    }
                    return Stub.getDefaultImpl().isEnabled();
                } finally {
                    // The finally block returns both pooled parcels on every path, including when
                    // readException rethrows a remote failure.
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public final boolean isDebug() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(decodeString("", 66));
                    if (mRemote.transact(2, parcel, parcel2, 0) || Stub.getDefaultImpl() == null) {
                        parcel2.readException();
                        return parcel2.readInt() != 0;
                    }
                    return Stub.getDefaultImpl().isDebug();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public final void init() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(decodeString("", 118));
                    // Code 6 must match Stub's init case; the reply is read only for a possible
                    // exception.
                    if (mRemote.transact(6, parcel, parcel2, 0) || Stub.getDefaultImpl() == null) {
                        parcel2.readException();
                        return;
                    }
                    Stub.getDefaultImpl().init();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }


            @Override
            public final String getAppId() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(decodeString("", 50));
                    // The reply is read in the order Stub writes it: the exception marker first,
                    // then the string.
                    if (mRemote.transact(3, parcel, parcel2, 0) || Stub.getDefaultImpl() == null) {
                        parcel2.readException();
                        return parcel2.readString();
                    }
                    return Stub.getDefaultImpl().getAppId();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }


            @Override
            public final String getUserId() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(decodeString("", 103));
                    if (mRemote.transact(4, parcel, parcel2, 0) || Stub.getDefaultImpl() == null) {
                        parcel2.readException();
                        return parcel2.readString();
                    }
                    return Stub.getDefaultImpl().getUserId();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public final String getChannel() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(decodeString("", 64));
                    if (mRemote.transact(5, parcel, parcel2, 0) || Stub.getDefaultImpl() == null) {
                        parcel2.readException();
                        return parcel2.readString();
                    }
                    return Stub.getDefaultImpl().getChannel();
                } finally {
                    parcel2.recycle();
                    parcel.recycle();
                }
            }


            @Override
            public final IBinder asBinder() {
                // Returns the wrapped remote binder, which lets asInterface-style callers pass it
                // on.
                return mRemote;
            }
        }
    }
}
