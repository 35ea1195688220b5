// Same-package accessor: reaches RecyclerViewDragDropManager's package-private onScrolled (the handler of its own internal scroll listener).
package com.h6ah4i.android.widget.advrecyclerview.draggable;

import androidx.recyclerview.widget.RecyclerView;

/** Hands a scroll of the dragged list to the drag-drop manager, as its internal scroll listener does. */
public final class DragDropScrollAccess {

    private DragDropScrollAccess() {
    }

    public static void onScrolled(RecyclerViewDragDropManager manager, RecyclerView recyclerView, int dx, int dy) {
        manager.onScrolled(recyclerView, dx, dy);
    }
}
