// Stands in for fragment's DefaultSpecialEffectsController (R8 name j): runs effects inside a container.
package androidx.fragment.app;

import android.view.ViewGroup;

/** Special-effects controller of one fragment container; a is that container. */
public final class j {
    public final ViewGroup a;

    public j(ViewGroup container) {
        this.a = container;
    }
}
