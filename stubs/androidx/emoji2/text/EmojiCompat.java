// Stands in for emoji2's EmojiCompat (emoji2 is not served): the process-wide emoji support singleton.
package androidx.emoji2.text;

/** k is the initialised instance (null until init); a() returns it, c() loads the emoji metadata. */
public final class EmojiCompat {
    public static volatile EmojiCompat k;

    public static final int LOAD_STATE_LOADING = 0;
    public static final int LOAD_STATE_SUCCEEDED = 1;

    public volatile int loadState = LOAD_STATE_LOADING;

    public static EmojiCompat init() {
        synchronized (EmojiCompat.class) {
            if (k == null) {
                k = new EmojiCompat();
            }
        }
        return k;
    }

    public static EmojiCompat a() {
        EmojiCompat instance = k;
        if (instance == null) {
            throw new IllegalStateException("EmojiCompat is not initialized.");
        }
        return instance;
    }

    /** load(): no bundled emoji font here, so loading finishes at once with the system font. */
    public void c() {
        loadState = LOAD_STATE_SUCCEEDED;
    }
}
