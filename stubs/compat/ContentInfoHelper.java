// Stands in for androidx.core's ContentInfoCompat API-31 helpers (R8 outlined them into one class).
package compat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ContentInfo;

/** Builds and edits platform ContentInfo objects (Android 12+). */
public final class ContentInfoHelper {

    private ContentInfoHelper() {
    }

    public static ContentInfo.Builder newBuilder(ClipData clip, int source) {
        verifyApi();
        return new ContentInfo.Builder(clip, source);
    }

    public static ContentInfo.Builder copyBuilder(ContentInfo other) {
        verifyApi();
        return new ContentInfo.Builder(other);
    }

    public static void putExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static void putLinkUri(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    public static void putFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    /** ContentInfo exists from API 31 on. */
    public static void verifyApi() {
        if (Build.VERSION.SDK_INT < 31) {
            throw new UnsupportedOperationException("ContentInfo needs API 31, this is " + Build.VERSION.SDK_INT);
        }
    }
}
