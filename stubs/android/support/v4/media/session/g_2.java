// Stand-in for media-compat's MediaSessionCompat callback handler (R8 name g_2): androidx.media 1.0.0 /
// support-media-compat 25.4.0 are served, but this handler is a private class of MediaSessionCompat there.
package android.support.v4.media.session;

/** The media session a callback reports to; active while the session plays. */
public class g_2 {
    public boolean active;
}
