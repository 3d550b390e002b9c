package com.draroren.contacts;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The contacts service's binder interface, bound by the action "<package>.IContactsManager":
 * transaction 1 registers a listener, 2 unregisters it.
 */
public interface IContactsManager extends IInterface {
    public abstract void registerListener(IContactsListener listener) throws RemoteException;

    public abstract void unregisterListener(IContactsListener listener) throws RemoteException;

    public static abstract class Stub extends Binder implements IContactsManager {
        private static final String DESCRIPTOR = "com.draroren.contacts.IContactsManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder in this process comes back as the local object, any other is wrapped in a Proxy.
         */
        public static IContactsManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IContactsManager) {
                return (IContactsManager) iin;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    registerListener(IContactsListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    unregisterListener(IContactsListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IContactsManager {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void registerListener(IContactsListener listener) throws RemoteException {
                call(1, listener);
            }

            @Override
            public void unregisterListener(IContactsListener listener) throws RemoteException {
                call(2, listener);
            }

            private void call(int code, IContactsListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
