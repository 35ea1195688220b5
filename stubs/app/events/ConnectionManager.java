// Stand-in for the measurement upload service's network monitor (play-services-measurement is not served):
// prepare() records whether the device is online before uploading.
package app.events;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class ConnectionManager extends UploadComponent {
    public boolean connected;

    public ConnectionManager(AppContext appContext) {
        super(appContext);
    }

    public final void prepare() {
        checkInitialized();
        ConnectivityManager manager = (ConnectivityManager) runtime.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        connected = info != null && info.isConnected();
    }
}
