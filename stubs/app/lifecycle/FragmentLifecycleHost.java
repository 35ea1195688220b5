// Stand-in for play-services-basement's LifecycleFragment for framework activities
// (com.google.android.gms.common.api.internal.zzb; its fields are private): the lifecycle step the
// host fragment reached (0 none, 1 created, 2 started, 3 resumed, 4 stopped, 5 destroyed) and its
// saved state.
package app.lifecycle;

import android.os.Bundle;

public class FragmentLifecycleHost {
    public int state;
    public Bundle savedState;
}
