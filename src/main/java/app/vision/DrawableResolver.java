/*
 * Resolves a drawable resource id for the given context through AppCompat's shared
 * ResourceManagerInternal instance.
 */
package app.vision;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;

public abstract class DrawableResolver {
    public static Drawable getDrawable(Context context, int i) {
        return ResourceManagerInternal.get().getDrawable(context, i);
    }
}
