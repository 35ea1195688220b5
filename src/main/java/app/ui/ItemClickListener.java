/*
 * Forwards a row click to the adapter's listener: mode 0 calls onItemPrimary, and any other mode
 * calls onItemSecondary. The position is read from the holder at click time, so it reflects moves
 * made after binding; it can be RecyclerView.NO_POSITION (-1) for a row being removed.
 */
package app.ui;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

        public final ImageViewHolder holder;

        public final int mode;

        public final ImageAdapter adapter;

        public ItemClickListener(ImageAdapter adapter, ImageViewHolder holder, int mode) {
            this.mode = mode;
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public final void onClick(View v) {
            switch (mode) {
                default:
                    adapter.listener.onItemSecondary(holder.getAdapterPosition());
                    break;

                case 0:
                    adapter.listener.onItemPrimary(holder.getAdapterPosition());
                    break;
            }
        }
    }
