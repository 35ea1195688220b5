// Stand-in for Glide's RequestManager internals (R8 name s_2; its lifecycle field is
// package-private): m is the lifecycle the manager registers itself with.
package com.bumptech.glide;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;

public class s_2 implements LifecycleListener {
    public final Lifecycle m;
    public boolean started;

    public s_2(Lifecycle lifecycle) {
        this.m = lifecycle;
    }

    @Override
    public void onStart() {
        started = true;
    }

    @Override
    public void onStop() {
        started = false;
    }

    @Override
    public void onDestroy() {
        m.removeListener(this);
    }
}
