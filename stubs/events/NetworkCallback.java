// Stands in for the Firebase measurement SDK's upload result callback (zzfb; play-services-measurement is
// not served).
package events;

import java.io.IOException;
import java.util.Map;

/** Result of one measurement upload: HTTP status, or the I/O error, with the reply body and headers. */
public interface NetworkCallback {

    void onNetworkResult(String appId, int status, IOException error, byte[] body, Map headers);
}
