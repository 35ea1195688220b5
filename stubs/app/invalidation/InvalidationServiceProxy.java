// Stand-in for androidx.room.IMultiInstanceInvalidationService.Stub.Proxy (Room is not served): the
// service interface over a remote binder.
package app.invalidation;

import android.os.IBinder;

public final class InvalidationServiceProxy implements InvalidationService {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
