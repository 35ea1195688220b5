// Stand-in for androidx.room.IMultiInstanceInvalidationService (Room is not served): the binder
// interface of Room's multi-instance invalidation service.
package app.invalidation;

import android.os.IInterface;

public interface InvalidationService extends IInterface {
}
