// Stand-in for emoji2's EmojiCompatInitializer.BackgroundDefaultLoader (R8 name s_2): package-private
// in the served emoji2 1.3.0, and ResponseTask kind 4 (its load lambda) reads its private mContext (b).
package androidx.emoji2.text;

import android.content.Context;

/** Loader of the default emoji font; b is the application context. */
public final class s_2 {
    public final Context b;

    public s_2(Context context) {
        this.b = context.getApplicationContext();
    }
}
