// Stand-in for the third-party library initializer MyApplication calls first. Which library it
// set up is not in the source, and nothing the app does here depends on it.
package startup;

import android.content.Context;

public final class StartupInitializer {

    private StartupInitializer() {
    }

    public static void init(Context context) {
    }
}
