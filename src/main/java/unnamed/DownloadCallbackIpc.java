/*
 * Carries a MessageSnapshot across processes through a one-method Binder callback. CallbackStub is
 * the receiving side: it registers itself under DESCRIPTOR, and onTransact unpacks the parcel and
 * hands the snapshot to the subclass's onMessage. CallbackProxy is the sending side: its onMessage
 * writes the token, a presence flag and the snapshot, then fires a one-way transaction.
 * asInterface returns the local stub when the binder lives in the same process and wraps it in a
 * proxy otherwise. Both sides must agree on DESCRIPTOR, transactionCode and the flag-then-payload
 * layout.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.liulishuo.filedownloader.message.MessageSnapshot;

public interface DownloadCallbackIpc extends IInterface {

    void onMessage(MessageSnapshot snapshot) throws RemoteException;

    public static abstract class CallbackStub extends Binder
            implements DownloadCallbackIpc {

        /**
         * Interface token written by the proxy and checked by enforceInterface in onTransact, so
         * both sides must use the same string.
         */
        private static final String DESCRIPTOR =
                "com.liulishuo.filedownloader.i.IFileDownloadIPCCallback";

        /**
         * Construct the stub and attach it to the interface.
         */
        public CallbackStub() {
            // Registering here lets queryLocalInterface find this stub, so asInterface skips the
            // proxy for in-process callers.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into a DownloadCallbackIpc interface, generating a proxy if
         * needed.
         */
        public static DownloadCallbackIpc asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = (android.os.IInterface) obj
                    .queryLocalInterface(DESCRIPTOR);
            // A local match is returned as is, so calls reach onMessage directly without any
            // parcelling.
            if (((iin != null)
                    && (iin instanceof DownloadCallbackIpc))) {
                return ((DownloadCallbackIpc) iin);
            }
            return new CallbackProxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply,
                                  int flags) throws android.os.RemoteException {
            switch (code) {
                // Answers the framework's descriptor query so a client can check which interface
                // this binder implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case transactionCode: {
                    data.enforceInterface(DESCRIPTOR);
                    com.liulishuo.filedownloader.message.MessageSnapshot _arg0;
                    // The leading int is the presence flag the proxy writes: 0 means a null
                    // snapshot, any other value means a parceled snapshot follows.
                    if ((0 != data.readInt())) {
                        _arg0 = com.liulishuo.filedownloader.message.MessageSnapshot.CREATOR
                                .createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    // No reply is written, which matches the proxy's one-way call with a null
                    // reply parcel.
                    this.onMessage(_arg0);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        public static class CallbackProxy implements DownloadCallbackIpc {
            private IBinder remote;

            public CallbackProxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            /**
             * Returns the name of the interface implemented by this binder.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onMessage(MessageSnapshot snapshot) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                try {
                    // Token, flag and payload must stay in the same order in which onTransact
                    // reads them.
                    data.writeInterfaceToken(DESCRIPTOR);
                    if ((snapshot != null)) {
                        data.writeInt(1);
                        snapshot.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // FLAG_ONEWAY makes transact return without waiting for the receiver, so a
                    // slow onMessage does not block the sender.
                    remote.transact(transactionCode, data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycling in finally returns the parcel even when writing or transact
                    // throws.
                    data.recycle();
                }
            }
        }

        /**
         * The same code is sent by the proxy and matched in onTransact.
         */
        public static final int transactionCode = (IBinder.FIRST_CALL_TRANSACTION);
    }
}
