/*
 * Shows at most the first five photos of a shared list in a RecyclerView and loads each image URL
 * with Picasso. Drag moves reorder that list in place. onItemMove comes from ItemMoveListener and
 * changes the same list that getItemCount and onBindViewHolder read, so a reorder shows up on the
 * next bind. Row clicks and delete-button clicks go to ClickListener instances tagged 0 and 1,
 * each given this adapter and the row's holder.
 */
package app.ui;

import com.squareup.picasso.Picasso;

import android.view.LayoutInflater;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;


import com.syrania.choli.buy.rent.R;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import touch.ItemMoveListener;

public final class PhotoAdapter extends Adapter implements ItemMoveListener {
    /**
     * Holds the caller's list itself, so changes made here or by the caller both affect what is
     * shown; the context constructor argument is not kept.
     */
    public final ArrayList photos;
    public final ItemActionListener selectionListener;

    public PhotoAdapter(ArrayList<ImageItem> photos, Context context, ItemActionListener selectionListener) {
        this.photos = photos;
        this.selectionListener = selectionListener;
    }


    @Override
    public final void onViewRecycled(ViewHolder viewHolder) {
        ImageViewHolder2 holder = (ImageViewHolder2) viewHolder;
    }

    @Override
    public final void onItemMove(int fromPos, int toPos) {
        // Moves are only accepted onto the first five positions
        if (toPos >= 5) {
            return;
        }
        // Example: a move from 3 to 1 removes the item at 3, then inserts it at 1, so a, b, c, d
        // becomes a, d, b, c.
        photos.add(toPos, (ImageItem)photos.remove(fromPos));
        notifyItemMoved(fromPos, toPos);
    }


    @Override
    public final void onViewAttachedToWindow(ViewHolder viewHolder) {
        ImageViewHolder2 holder = (ImageViewHolder2) viewHolder;
    }


    @Override
    public final int getItemCount() {

        // Show maximum 5 items
        return Math.min(photos.size(), 5);
    }

    @Override
    public final long getItemId(int i) {
        ImageItem photo = (ImageItem) photos.get(i);
        // Returns the item's stableId, so an id stays with its item across moves rather than with
        // a position.
        return photo.stableId;
    }


    @Override
    public final void onBindViewHolder(ViewHolder boundHolder, int i) {
        ImageViewHolder2 viewHolder = (ImageViewHolder2)boundHolder;

        Log.e("ALEX", "mPhotos.get(i).paths: " + ((ImageItem) photos.get(i)).imageUrl);
        // Picasso loads the image asynchronously into this holder's ImageView.
        Picasso.get().load(((ImageItem) photos.get(i)).imageUrl).into(viewHolder.imageView);
    }


    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
               View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.new_photo_design, viewGroup, false);
        ImageViewHolder2 viewHolder = new ImageViewHolder2(this, view);
        // The whole row is tagged 0 and the delete button 1, and both listeners get the same
        // holder.
        view.setOnClickListener(new ClickListener(this,viewHolder,0));
        view.findViewById(R.id.delete_button).setOnClickListener(new ClickListener(this,viewHolder,1));
        return viewHolder;
    }
}
