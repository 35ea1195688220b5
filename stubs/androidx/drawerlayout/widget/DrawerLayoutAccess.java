// Access to DrawerLayout's package-private drawer lookup, a drawer's peeking flag and its
// "children touch cancelled" flag (private; read and set by reflection) for the decompiled copy of
// DrawerLayout's peek runnable (app.events.TaskRunner kind 27), which uses them from outside.
package androidx.drawerlayout.widget;

import android.view.View;

import java.lang.reflect.Field;

public final class DrawerLayoutAccess {
    private DrawerLayoutAccess() {
    }

    public static View findDrawerWithGravity(DrawerLayout drawer, int gravity) {
        return drawer.findDrawerWithGravity(gravity);
    }

    public static void setPeeking(DrawerLayout.LayoutParams params, boolean peeking) {
        params.isPeeking = peeking;
    }

    public static boolean childrenCanceledTouch(DrawerLayout drawer) {
        try {
            return canceledTouchField().getBoolean(drawer);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setChildrenCanceledTouch(DrawerLayout drawer, boolean canceled) {
        try {
            canceledTouchField().setBoolean(drawer, canceled);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field canceledTouchField() throws NoSuchFieldException {
        Field field = DrawerLayout.class.getDeclaredField("mChildrenCanceledTouch");
        field.setAccessible(true);
        return field;
    }
}
