// Stand-in for DrawerLayout's private ViewDragCallback as its peek runnable reads it: the drawer
// layout, the drag helper and the edge gravity it handles.
package drawer;

import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerTask {
    public final DrawerLayout drawer;
    public final int gravity;
    public ViewDragHelper dragHelper;

    public DrawerTask(DrawerLayout drawer, int gravity) {
        this.drawer = drawer;
        this.gravity = gravity;
    }
}
