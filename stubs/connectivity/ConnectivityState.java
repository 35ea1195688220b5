// Stand-in for Glide's private connectivity monitor state (SingletonConnectivityReceiver's
// framework monitor): whether the device is connected, and the listener told of changes.
package connectivity;

import com.bumptech.glide.manager.ConnectivityMonitor;

public final class ConnectivityState {
    public boolean connected;
    public final ConnectivityMonitor.ConnectivityListener listener;

    public ConnectivityState(ConnectivityMonitor.ConnectivityListener listener) {
        this.listener = listener;
    }
}
