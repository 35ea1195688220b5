/*
 * Shows a list of image URLs as cards loaded with Glide. Each card is labelled "For Sell" when
 * showType is true and "For Rent" otherwise, so every card in one adapter carries the same label.
 */
package app.wishlist;

import android.view.LayoutInflater;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import handlers.ImageClickListener;
import com.bumptech.glide.Glide;
import com.syrania.choli.buy.rent.R;

import java.util.ArrayList;

public final class ImageAdapter extends RecyclerView.Adapter {
    public final ArrayList images;
    public final Activity activity;
    public final boolean showType;
    public final View.OnClickListener clickListener;

    public ImageAdapter(Activity activity, ArrayList<String> images, boolean showType, View.OnClickListener clickListener) {
        this.activity = activity;
        this.images = images;
        this.showType = showType;
        this.clickListener = clickListener;
    }

    @Override
    public final int getItemCount() {
        return images.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ImageViewHolder2 holder = (ImageViewHolder2) viewHolder;
        String imageUrl = (String) images.get(position);

        Glide.with(activity).load(imageUrl).into(holder.image);

        // The label container is made visible on every bind, whatever state the recycled view had
        // before.
        holder.container.setVisibility(View.VISIBLE);
        String typeText = showType ? "For Sell" : "For Rent";
        holder.typeText.setText(typeText);


    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_reel_review, parent, false);
        // The click handler is attached once per created view rather than on each bind; with a
        // null clickListener the cards get no click handler here.
        if (clickListener != null) {
            view.setOnClickListener(new ImageClickListener(15, this));
        }
        return new ImageViewHolder2(this, view);
    }

}
