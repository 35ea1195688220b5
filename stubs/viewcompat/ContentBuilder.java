// Stands in for androidx.core's ContentInfoCompat.BuilderCompat (a private interface in the served library).
package viewcompat;

import android.net.Uri;
import android.os.Bundle;

/** Builder of a content payload (clip, source, flags, link and extras). */
public interface ContentBuilder {

    ContentWrapper build();

    void setExtras(Bundle extras);

    void setLinkUri(Uri linkUri);

    void setFlags(int flags);
}
