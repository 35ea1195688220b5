// Stand-in for androidx.core's InputContentInfoCompat as the R8 copy in MultiTaskRunner.commitContent reads
// it: through its private mImpl (core 1.5.0, served), R8's inlining of the public
// requestPermission/unwrap/getDescription/getContentUri/getLinkUri. Content an IME commits, with its
// platform impl.
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/** Content committed by an IME: a content URI, its description and an optional link. */
public final class ContentInfoWrapper {
    public final Impl impl;

    public ContentInfoWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.impl = new Impl(new InputContentInfo(contentUri, description, linkUri));
    }

    /** The platform InputContentInfo behind the wrapper (API 25+). */
    public static final class Impl {
        private final InputContentInfo info;

        Impl(InputContentInfo info) {
            this.info = info;
        }

        public Uri contentUri() {
            return info.getContentUri();
        }

        public ClipDescription description() {
            return info.getDescription();
        }

        public Uri linkUri() {
            return info.getLinkUri();
        }

        public Object inputContentInfo() {
            return info;
        }

        public void requestPermission() {
            info.requestPermission();
        }
    }
}
