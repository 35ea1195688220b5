// Stands in for media-compat's MediaSessionCompat callback handler (R8 name g_2; support media is not served).
package android.support.v4.media.session;

/** The media session a callback reports to; active while the session plays. */
public class g_2 {
    public boolean active;
}
