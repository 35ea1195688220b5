// Stand-in for the GuideView library's listener (smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener; the library is not served here).
package guide;

import android.view.View;

/** Told when the guide was dismissed; view is the view the guide pointed at. */
public interface GuideListener {
    void onDismiss(View view);
}
