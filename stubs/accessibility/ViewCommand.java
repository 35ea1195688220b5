// Stands in for androidx.core's AccessibilityViewCommand as R8 left it (the arguments parameter dropped).
package accessibility;

import android.view.View;

/** An accessibility action on view; true when it was handled. */
public interface ViewCommand {

    boolean perform(View view);
}
