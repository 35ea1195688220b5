// Stands in for emoji2's FontRequestEmojiCompatConfig (the config whose loader fetches the font).
package emoji;

import androidx.emoji2.text.x_2;

/** Emoji config; b is its metadata loader. */
public final class EmojiConfig {
    public final x_2 b;

    public EmojiConfig(x_2 loader) {
        this.b = loader;
    }
}
