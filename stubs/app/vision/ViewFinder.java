// Stand-in for androidx.viewbinding.ViewBindings (not served by the registry), under the
// invented name the decompiled code uses: finds a view by id among a root's descendants.
package app.vision;

import android.view.View;
import android.view.ViewGroup;

public final class ViewFinder {

    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    public static <T extends View> T find(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T a(View rootView, int id) {
        return findChildViewById(rootView, id);
    }
}
