// Stands in for emoji2's EmojiCompat.MetadataRepoLoaderCallback (emoji2 is not available here).
package androidx.emoji2.text;

/** Told whether loading the emoji font succeeded: b(font) on success, a(error) on failure. */
public abstract class o_2 {
    public abstract void a(Throwable throwable);

    public abstract void b(Object font);
}
