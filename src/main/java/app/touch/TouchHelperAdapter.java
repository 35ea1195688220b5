package app.touch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter side of drag-and-drop reordering (ItemTouchHelper): a row was picked up, moved from one
 * position to another, or dropped.
 */
public interface TouchHelperAdapter {

    void onItemSelected(RecyclerView.ViewHolder holder);

    void onItemMove(int fromPos, int toPos);

    void onItemClear(RecyclerView.ViewHolder holder);
}
