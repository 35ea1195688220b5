/*
 * Shows a list of image URLs as RecyclerView rows, one ImageViewHolder3 for each URL, each loaded
 * with Glide in the activity's context. The count and every bind read the caller's list directly,
 * so callers must notify the adapter after they change it.
 */
package app.wishlist;

import android.view.LayoutInflater;
import android.app.Activity;
import android.view.ViewGroup;

import java.util.ArrayList;

import com.bumptech.glide.Glide;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ImageAdapter2 extends Adapter {
    public final Activity activity;
    public final ArrayList imageUrls;
    /** The same list; Edit_Page reads it as items for the image count. */
    public final ArrayList items;

    public ImageAdapter2(Activity activity, ArrayList<String> imageUrls) {

        this.activity = activity;
        this.imageUrls = imageUrls;
        // Both fields point to one list object, so an edit made through either one is seen through
        // the other and by getItemCount.
        this.items = imageUrls;
    }

    @Override
    public final int getItemCount() {
        return this.imageUrls.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        ImageViewHolder3 imageHolder = (ImageViewHolder3)holder;
        String url = (String)this.imageUrls.get(position);
        Activity appContext = this.activity;


        Glide.with(appContext).load(url).into(imageHolder.productImage);
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder3(LayoutInflater.from(parent.getContext()).inflate(2131558510, parent, false));
    }
}
