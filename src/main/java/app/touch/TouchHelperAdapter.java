package app.touch;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;

/**
 * Adapter side of drag-and-drop reordering under advrecyclerview's RecyclerViewDragDropManager: a
 * row was picked up, moved from one position to another (the list's remove-then-insert), or
 * dropped. Any row may be dragged and dropped anywhere.
 */
public interface TouchHelperAdapter extends DraggableItemAdapter<RecyclerView.ViewHolder> {

    void onItemSelected(RecyclerView.ViewHolder holder);

    void onItemMove(int fromPos, int toPos);

    void onItemClear(RecyclerView.ViewHolder holder);

    @Override
    default boolean onCheckCanStartDrag(RecyclerView.ViewHolder holder, int position, int x, int y) {
        return true;
    }

    @Override
    default ItemDraggableRange onGetItemDraggableRange(RecyclerView.ViewHolder holder, int position) {
        return null;
    }

    @Override
    default void onMoveItem(int fromPosition, int toPosition) {
        onItemMove(fromPosition, toPosition);
    }

    @Override
    default boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    default void onItemDragStarted(int position) {
    }

    @Override
    default void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
    }
}
