/*
 * Forwards an item click to the adapter's selectionListener: type 0 calls onItemPrimary and any
 * other type calls onItemSecondary, each with the holder's position.
 */
package app.ui;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final ImageViewHolder2 holder;
    public final PhotoAdapter owner;
    public final int type;
    public ClickListener(PhotoAdapter adapter,
                         ImageViewHolder2 holder,
                         int type) {
        this.owner = adapter; this.holder = holder;
        this.type = type;
    }
    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                // The position is read at click time, so a row that moved since it was bound
                // reports its current index.
                int currentPosition = this.holder.getBindingAdapterPosition();
                owner.selectionListener.onItemPrimary(currentPosition);
                break;
            default:
                currentPosition = this.holder.getBindingAdapterPosition();
                owner.selectionListener.onItemSecondary(currentPosition);
        }
    }
}
