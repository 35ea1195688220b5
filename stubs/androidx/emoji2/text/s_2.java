// Stands in for emoji2's EmojiCompatInitializer.BackgroundDefaultLoader (holds the app context).
package androidx.emoji2.text;

import android.content.Context;

/** Loader of the default emoji font; b is the application context. */
public final class s_2 {
    public final Context b;

    public s_2(Context context) {
        this.b = context.getApplicationContext();
    }
}
