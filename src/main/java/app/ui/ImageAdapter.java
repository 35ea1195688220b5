/*
 * Shows a list of ImageItem photos in a RecyclerView, loading each one into its row with Picasso.
 * Dragging reorders the backing list through onItemMove. A tap on a row and a tap on its delete
 * button both go through ItemClickListener to the ItemActionListener, carrying the row's position.
 */
package app.ui;

import com.squareup.picasso.Picasso;

import android.view.LayoutInflater;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.syrania.choli.buy.rent.R;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.touch.TouchHelperAdapter;

public final class ImageAdapter extends Adapter implements TouchHelperAdapter {

    public final ArrayList<ImageItem> items;

    public final ItemActionListener listener;

    public ImageAdapter(ArrayList<ImageItem> items, Context context, ItemActionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final void onItemSelected(ViewHolder holder) {
    }

    @Override
    public final void onItemMove(int fromPos, int toPos) {
        // Remove first, then insert: moving 0 to 2 in [A,B,C] gives [B,C] and then [B,C,A].
        items.add(toPos, items.remove(fromPos));
    }

    @Override
    public final void onItemClear(ViewHolder holder) {
    }

    @NonNull
    @Override
    public final ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.acu_activity_selected_photo_list_item, parent, false);
        ImageViewHolder vh = new ImageViewHolder(this, v);

        // The holder is captured, not a position, so the position is read at click time.
        v.setOnClickListener(new ItemClickListener(this, vh, 0));

        // Mode 1 sends delete taps to onItemSecondary.
        v.findViewById(R.id.btnDelete).setOnClickListener(new ItemClickListener(this, vh, 1));

        return vh;
    }

    @Override
    public final void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Picasso.get()
                .load(items.get(position).imageUrl)
                .into(((ImageViewHolder) holder).photoView);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        // The id comes from the item itself, so it follows the item when the list is reordered.
        return items.get(position).stableId;
    }


}
