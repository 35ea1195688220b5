// Stand-in for advrecyclerview's drag-and-drop manager (com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager, R8-renamed s4.q_2), built on androidx ItemTouchHelper.
package s4;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.touch.TouchHelperAdapter;

/**
 * Lets the user reorder the items of a RecyclerView by dragging them. new(), then set n
 * (initiateOnMove) and m (initiateOnLongPress), wrap the adapter with f(adapter), set the result on
 * the RecyclerView and attach with a(recyclerView). Moves go to the adapter's
 * TouchHelperAdapter.onItemMove; onItemSelected / onItemClear mark the start and end of a drag.
 * The fields a, p, q, r and X are the state the manager's scroll listener reads.
 */
public final class q_2 {
    /** The attached RecyclerView. */
    public RecyclerView a;
    /** True while the manager itself scrolls the list (it never does here). */
    public boolean p;
    /** Scroll amounts seen while p was set. */
    public int q;
    public int r;
    /** Start a drag as soon as a touched item moves; this stand-in starts drags by long press (m) only, so n stays false. */
    public boolean n;
    /** Start a drag on a long press. */
    public boolean m = true;
    /** Re-checks the dragged item's position against its neighbours after a scroll. */
    public final Runnable X = new Runnable() {
        @Override
        public void run() {
            if (n() && a != null) {
                a.invalidateItemDecorations();
            }
        }
    };

    private RecyclerView.Adapter<?> adapter;
    private ItemTouchHelper helper;
    private boolean dragging;

    /** Returns the adapter to set on the RecyclerView (the same adapter; moves are applied to it). */
    public RecyclerView.Adapter f(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        return adapter;
    }

    /** Attaches the drag handling to recyclerView. */
    public void a(RecyclerView recyclerView) {
        this.a = recyclerView;
        this.helper = new ItemTouchHelper(new DragCallback());
        this.helper.attachToRecyclerView(recyclerView);
    }

    /** True while an item is being dragged. */
    public boolean n() {
        return dragging;
    }

    /** Cancels a drag in progress (the item stays where it was moved to). */
    public void c(boolean immediately) {
        if (dragging && helper != null && a != null) {
            helper.attachToRecyclerView(null);
            dragging = false;
            helper.attachToRecyclerView(a);
        }
    }

    private final class DragCallback extends ItemTouchHelper.Callback {
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return m;
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
            int fromPos = from.getBindingAdapterPosition();
            int toPos = to.getBindingAdapterPosition();
            if (fromPos == RecyclerView.NO_POSITION || toPos == RecyclerView.NO_POSITION) {
                return false;
            }
            if (adapter instanceof TouchHelperAdapter) {
                ((TouchHelperAdapter) adapter).onItemMove(fromPos, toPos);
            }
            adapter.notifyItemMoved(fromPos, toPos);
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
                dragging = true;
                if (adapter instanceof TouchHelperAdapter) {
                    ((TouchHelperAdapter) adapter).onItemSelected(viewHolder);
                }
            }
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            dragging = false;
            if (adapter instanceof TouchHelperAdapter) {
                ((TouchHelperAdapter) adapter).onItemClear(viewHolder);
            }
        }
    }
}
