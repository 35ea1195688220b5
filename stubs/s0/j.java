// Stands in for RecyclerView's FastScroller (R8 name s0.j; package-private in the served library).
package s0;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Fast-scroll thumbs of recycler view s. q/r: the view's width/height; a: the least size that
 * gets a scroller; t/u: vertical/horizontal thumb needed; l/k and o/n: centre and length of the
 * vertical and horizontal thumb; v: state (0 hidden, 1 visible, 2 dragging).
 */
public final class j {
    public final RecyclerView s;
    public final int a;
    public int q;
    public int r;
    public boolean t;
    public boolean u;
    public int l;
    public int k;
    public int o;
    public int n;
    public int v;

    public j(RecyclerView recyclerView, int minimumRange) {
        this.s = recyclerView;
        this.a = minimumRange;
    }

    /** setState: moves to state and redraws the thumbs. */
    public void i(int state) {
        v = state;
        s.invalidate();
    }
}
