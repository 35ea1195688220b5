// Stands in for fragment's FragmentManager.LaunchedFragmentInfo (R8 name M_2; private in the library).
package androidx.fragment.app;

/** A fragment (by its who id, k) that started an activity for a result with request code l. */
public final class M_2 {
    public final String k;
    public final int l;

    public M_2(String who, int requestCode) {
        this.k = who;
        this.l = requestCode;
    }
}
