// Stand-in for the measurement SDK's binder stub base (zzbn; play-services-measurement is not served):
// checks the interface token, then hands each transaction to s0.
package com.google.android.gms.internal.measurement;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class H_2 extends Binder implements IInterface {

    public H_2(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return s0(code, data, reply);
    }

    public abstract boolean s0(int code, Parcel data, Parcel reply) throws RemoteException;
}
