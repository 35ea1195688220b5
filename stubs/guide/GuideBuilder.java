// Stand-in for the GuideView library's GuideView.Builder (the library is not served here): the settings of one guide.
package guide;

import android.content.Context;
import android.view.View;

import app.api.MultiTaskRunner;

/** What the guide says, where it points and how it is dismissed; read when the GuideView is made. */
public final class GuideBuilder {
    public final Context context;
    public View targetView;
    public String title;
    public String contentText;
    /** 1 = auto (above or below the target), 2 = center. */
    public int gravity;
    /** 1 = touch outside the message, 2 = touch anywhere, 3 = touch the target. */
    public int dismissType;
    public int titleTextSize;
    public int contentTextSize;
    public MultiTaskRunner guideListener;

    public GuideBuilder(Context context) {
        this.context = context;
    }
}
