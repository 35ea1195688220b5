// Stands in for androidx.core's ContentInfoCompat.Compat31Impl (private in the served library), merged by R8 with a context holder.
package wrappers;

import android.content.Context;
import android.view.ContentInfo;

/** Holds either a platform ContentInfo (unwrap gives it back) or a context. */
public final class CompatWrapper {
    public final ContentInfo content;
    public final Context context;

    public CompatWrapper(ContentInfo content) {
        this.content = content;
        this.context = null;
    }

    public CompatWrapper(Context context) {
        this.content = null;
        this.context = context;
    }

    public ContentInfo unwrap() {
        return content;
    }
}
