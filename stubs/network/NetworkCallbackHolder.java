// Stand-in for Glide's private ConnectivityManager.NetworkCallback (SingletonConnectivityReceiver's
// framework monitor): state is the monitor state it records changes into.
package network;

import connectivity.ConnectivityState;

public final class NetworkCallbackHolder {
    public final ConnectivityState state;

    public NetworkCallbackHolder(ConnectivityState state) {
        this.state = state;
    }
}
