/*
 * Defines a Binder IPC contract for five device values: Android ID, channel ID, IMEI, OAID and a
 * limit-ad-tracking flag. Stub is the receiving side: asInterface gives callers either the
 * same-process object or a Proxy2 over the binder, and onTransact sends codes 1 to 5 to the
 * matching getter. Proxy2 is the calling side: each method writes an interface token, transacts
 * with the same code, then reads the exception header and value. Both sides must agree on codes
 * and on the descriptor, or the token check fails.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDeviceInfoService extends IInterface{
    String getAndroidId() throws RemoteException;

    String getChannelId() throws RemoteException;

    String getImei() throws RemoteException;

    String getOaid() throws RemoteException;

    boolean isLimitAdTracking() throws RemoteException;

    /**
     * Concrete subclasses supply the five getters; Binder hands incoming calls to onTransact.
     */
    public  abstract class Stub extends Binder implements IDeviceInfoService{
        static {
            decryptString("", 39);
        }

        public static IDeviceInfoService getDefaultImpl() {

            return null;
        }

        public static IDeviceInfoService asInterface(IBinder iBinder) {
            // A null binder yields null rather than a proxy.
            if (iBinder == null) {
                return null;
            }
            // queryLocalInterface returns an object only when the binder lives in this process
            // under the matching descriptor; the instanceof check keeps the cast sound, and
            // otherwise a Proxy2 wraps the remote binder.
            IInterface queryLocalInterface = iBinder.queryLocalInterface(decryptString(
                    "",100));
            if (queryLocalInterface != null && (queryLocalInterface instanceof IDeviceInfoService)) {
                return (IDeviceInfoService) queryLocalInterface;
            }
            return new Proxy2(iBinder);
        }
        /**
         * Turns each pair of characters into one byte, taking the high and low nibbles from each
         * character's position in a lookup string, then unscrambles the bytes and builds a String
         * with a named charset.
         */
        private static String decryptString(String str, int i) {
            try {
                byte[] bArr2 = new byte[(str.length() / 2)];
                char[] charArray = str.toCharArray();
                for (int i2 = 0; i2 < bArr2.length; i2++) {
                    bArr2[i2] = (byte) (("".indexOf(charArray[i2 * 2]) << 4) | "".indexOf(charArray[(i2 * 2) + 1]));
                }
                // The key byte is i XOR 61, for example 39 XOR 61 = 26. The first byte is XORed
                // with 10, and each later byte with the previous decoded byte and the key, so
                // decoding must run left to right.
                byte b = (byte) (i ^ 61);
                bArr2[0] = (byte) (bArr2[0] ^ 10);
                byte b2 = bArr2[0];
                for (int i3 = 1; i3 < bArr2.length; i3++) {
                    bArr2[i3] = (byte) ((b2 ^ bArr2[i3]) ^ b);
                    b2 = bArr2[i3];
                }
                return new String(bArr2, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Decoded once per call and used both for the token check and for the descriptor query
            // reply.
            String decryptString = decryptString("",
                    62);
            switch (code) {
                case 1:
                    // enforceInterface compares this with the token the caller wrote and throws
                    // SecurityException on a mismatch.
                    data.enforceInterface(decryptString);
                    boolean isLimitAdTracking= isLimitAdTracking();
                    // The no-exception header must come before the value, because Proxy2 calls
                    // readException before reading it.
                    reply.writeNoException();
                    // The boolean travels as 1 or 0; Proxy2 treats any nonzero int as true.
                    reply.writeInt(isLimitAdTracking ? 1 : 0);
                    return true;
                case 2:
                    data.enforceInterface(decryptString);
                    String oaId = getOaid();
                    reply.writeNoException();
                    reply.writeString(oaId);
                    return true;
                case 3:
                    data.enforceInterface(decryptString);
                    String channelId = getChannelId();
                    reply.writeNoException();
                    reply.writeString(channelId);
                    return true;
                case 4:
                    data.enforceInterface(decryptString);
                    String androidId = getAndroidId();
                    reply.writeNoException();
                    reply.writeString(androidId);
                    return true;
                case 5:
                    data.enforceInterface(decryptString);
                    String imei = getImei();
                    reply.writeNoException();
                    reply.writeString(imei);
                    return true;
                // Binder's interface-descriptor query code, which is answered without checking a
                // token.
                case 1598968902:
                    reply.writeString(decryptString);
                    return true;
                default:
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Calling side: each method packs its request, blocks on transact, and unpacks the reply
         * from the remote Stub.
         */
        public  static  final class Proxy2 implements  IDeviceInfoService{

            private IBinder mRemote;
            public  Proxy2( IBinder remote ) {
                this.mRemote= remote;
            }

            /**
             * Same scheme as Stub's decoder but with constants 44 and 117, so the same input
             * decodes differently here.
             */
            private static String decryptString(String str, int i) {
                try {
                    byte[] bArr2 = new byte[(str.length() / 2)];
                    char[] charArray = str.toCharArray();
                    for (int i2 = 0; i2 < bArr2.length; i2++) {
                        bArr2[i2] = (byte) (("".indexOf(charArray[i2 * 2]) << 4) | "".indexOf(charArray[(i2 * 2) + 1]));
                    }
                    byte b = (byte) (i ^ 44);
                    bArr2[0] = (byte) (bArr2[0] ^ 117);
                    byte b2 = bArr2[0];
                    for (int i3 = 1; i3 < bArr2.length; i3++) {
                        bArr2[i3] = (byte) ((b2 ^ bArr2[i3]) ^ b);
                        b2 = bArr2[i3];
                    }
                    return new String(bArr2, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }
            /**
             * Code 5 must match the IMEI case in Stub.onTransact; flags 0 makes the call wait for
             * the reply.
             */
            public final String getImei() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decryptString("", 45));
                    // When transact returns false and getDefaultImpl supplies an object, the call
                    // goes to it instead of reading the reply.
                    if (!this.mRemote.transact(5, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getImei();
                    }
                    // readException rethrows any exception written by the remote side before the
                    // value is read.
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    // Both parcels are recycled on every path, including delegation and
                    // exceptions.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
            /**
             * Uses code 3, the channel ID case in Stub.onTransact.
             */
            public final String getChannelId() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decryptString("", 119));
                    if (!this.mRemote.transact(3, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getChannelId();
                    }
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
            /**
             * Uses code 4, the Android ID case in Stub.onTransact.
             */
            public final String getAndroidId() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decryptString("", 64));
                    if (!this.mRemote.transact(4, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getAndroidId();
                    }
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Uses code 2, the OAID case in Stub.onTransact.
             */
            public final String getOaid() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decryptString("", 81));
                    if (!this.mRemote.transact(2, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getOaid();
                    }
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Uses code 1, the limit-ad-tracking case, and reads the reply as an int rather than a
             * string.
             */
            public final boolean isLimitAdTracking() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decryptString("", 24));
                    if (!this.mRemote.transact(1, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isLimitAdTracking();
                    }
                    obtain2.readException();
                    return obtain2.readInt() != 0;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

        }
    }
}
