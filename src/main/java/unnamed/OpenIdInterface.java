/*
 * Declares a Binder interface with three string getters for the OpenID service, plus the stub and
 * proxy that carry them across processes. OpenIdStub.asInterface returns a same-process
 * implementation when queryLocalInterface finds one, and otherwise wraps the binder in Proxy2.
 * Proxy2 turns each getter into a transaction: code 1 for getOUID, 2 for getVAID and 3 for
 * getAAID. onTransact is the receiving side of the same protocol, so both sides must agree on
 * codes, descriptor token and argument order. Descriptor strings are produced at run time by the
 * private decode helpers.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenIdInterface extends IInterface {


    String getOUID() throws RemoteException;


    String getVAID(String packageName) throws RemoteException;


    String getAAID(String packageName) throws RemoteException;


    abstract class OpenIdStub extends Binder implements OpenIdInterface {

        public static OpenIdInterface getDefaultImpl() {
            return null;
        }

        public static OpenIdInterface asInterface(IBinder iBinder) {
            // A null binder yields null rather than a proxy.
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(decode("", 104));
            // The instanceof test also covers null. A local object of a different type falls
            // through to a proxy as well.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof OpenIdInterface)) {
                return new Proxy2(iBinder);
            }
            return (OpenIdInterface) queryLocalInterface;
        }

        // Hex-decodes the string and undoes the chained XOR
        private static String decode(String encoded, int key) {
            try {
                // Each pair of characters forms one byte, so an odd trailing character is ignored.
                // Each character's value is its index in the lookup string: the first of the pair
                // gives the high four bits and the second the low four.
                int length = encoded.length() / 2;
                char[] chars = encoded.toCharArray();
                byte[] bytes = new byte[length];
                for (int i = 0; i < length; i++) {
                    int pos = i << 1;
                    int high = "".indexOf(chars[pos]) << 4;
                    bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
                }
                // Only the first byte uses the fixed 0x7a. Every later byte is XORed with the byte
                // decoded before it and with key ^ 0x71, so key 104 gives mask 25, and bytes must
                // be undone strictly in order.
                byte mask = (byte) (key ^ 0x71);
                bytes[0] ^= 0x7a;
                byte prev = bytes[0];
                for (int i = 1; i < length; i++) {
                    bytes[i] = (byte) (prev ^ bytes[i] ^ mask);
                    prev = bytes[i];
                }
                // Any failure, including an unknown charset name, is printed and turns into an
                // empty string.
                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        /**
         * Override transact method
         */
        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // The descriptor is recomputed on every incoming transaction.
            String descriptor = decode("", 30);
            String getAAID;
            // Codes 1 to 3 each check the caller's interface token and call the matching getter,
            // with VAID and AAID first reading a package-name string. Each then writes
            // no-exception plus the result. 1598968902 is IBinder.INTERFACE_TRANSACTION, answered
            // with the descriptor, and any other code goes to Binder's default handling.
            if (i != 1) {
                if (i != 2) {
                    if (i == 3) {
                        parcel.enforceInterface(descriptor);
                        getAAID = getAAID(parcel.readString());
                        parcel2.writeNoException();
                        parcel2.writeString(getAAID);
                        return true;
                    } else if (i != 1598968902) {
                        return super.onTransact(i, parcel, parcel2, i2);
                    } else {
                        parcel2.writeString(descriptor);
                        return true;
                    }
                } else {
                    parcel.enforceInterface(descriptor);
                    getAAID = getVAID(parcel.readString());
                }
            } else {
                parcel.enforceInterface(descriptor);
                getAAID = getOUID();
            }
            parcel2.writeNoException();
            parcel2.writeString(getAAID);
            return true;
        }

        public static final class Proxy2 implements OpenIdInterface {
            /**
             * The binder that every call transacts on, and the one asBinder returns.
             */
            private IBinder remote;

            public Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            // Hex-decodes the string and undoes the chained XOR
            private static String decode(String encoded, int key) {
                try {
                    int length = encoded.length() / 2;
                    char[] chars = encoded.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int i = 0; i < length; i++) {
                        int pos = i << 1;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    // Same scheme as OpenIdStub.decode, but with first-byte constant 0x11 and mask
                    // key ^ 0x26, so keys are not interchangeable between the two helpers.
                    byte mask = (byte) (key ^ 0x26);
                    bytes[0] ^= 0x11;
                    byte prev = bytes[0];
                    for (int i = 1; i < length; i++) {
                        bytes[i] = (byte) (prev ^ bytes[i] ^ mask);
                        prev = bytes[i];
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final String getOUID() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decode("", 100));
                    // A default implementation is used instead of reading the reply only when
                    // transact returns false and getDefaultImpl is non-null.
                    if (!this.remote.transact(1, obtain, obtain2, 0) && OpenIdStub.getDefaultImpl() != null) {
                        return OpenIdStub.getDefaultImpl().getOUID();
                    }
                    // readException rethrows an exception written by the remote side before the
                    // result string is read.
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final String getVAID(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decode("", 54));
                    // The package name follows the token, matching the order onTransact reads for
                    // code 2.
                    obtain.writeString(str);
                    if (!this.remote.transact(2, obtain, obtain2, 0) && OpenIdStub.getDefaultImpl() != null) {
                        return OpenIdStub.getDefaultImpl().getVAID(str);
                    }
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final String getAAID(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // Uses code 3 with the same token-then-package layout as getVAID.
                    obtain.writeInterfaceToken(decode("", 45));
                    obtain.writeString(str);
                    if (!this.remote.transact(3, obtain, obtain2, 0) && OpenIdStub.getDefaultImpl() != null) {
                        return OpenIdStub.getDefaultImpl().getAAID(str);
                    }
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        static {
            // Runs decode once when the class loads, and the result is discarded.
            decode("", 116);
        }
    }


}
