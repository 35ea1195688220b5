// Stand-in for emoji2's FontRequestEmojiCompatConfig as ResponseTask kind 4 uses it: that code reads the
// config's package-private mMetadataLoader (b) and the private mLock/mExecutor of that loader (x_2), which
// the served emoji2 1.3.0 doesn't let code outside androidx.emoji2.text reach.
package emoji;

import androidx.emoji2.text.x_2;

/** Emoji config; b is its metadata loader. */
public final class EmojiConfig {
    public final x_2 b;

    public EmojiConfig(x_2 loader) {
        this.b = loader;
    }
}
