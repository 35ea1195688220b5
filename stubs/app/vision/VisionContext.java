// Stand-in for com.google.mlkit.common.sdkinternal.MlKitContext (ML Kit is not served): the
// application context ML Kit components are created with.
package app.vision;

import android.content.Context;

public final class VisionContext {
    public final Context applicationContext;

    public VisionContext(Context context) {
        this.applicationContext = context.getApplicationContext();
    }
}
