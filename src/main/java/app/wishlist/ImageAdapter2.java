package app.wishlist;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.ArrayList;

import com.bumptech.glide.Glide;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * Shows one image per url. imageUrls is untyped, so each element must be a String or the cast on
 * bind fails.
 */
public final class ImageAdapter2 extends Adapter {
    public final Activity activity;
    public final ArrayList imageUrls;

    public ImageAdapter2(Activity activity, ArrayList<String> imageUrls) {

        this.activity = activity;
        this.imageUrls = imageUrls;
    }

    @Override
    public final int e() {
        return this.imageUrls.size();
    }

    @Override
    public final void k( ViewHolder holder, int position) {
        ImageViewHolder3 imageHolder = (ImageViewHolder3)holder;
        String url = (String)this.imageUrls.get(position);
        Activity appContext = this.activity;


        // Glide ties the load to the activity's lifecycle.
        Glide.with(appContext).load(url).into(imageHolder.productImage);
    }

    @Override
    public final ViewHolder m( ViewGroup parent, int viewType) {
        return new ImageViewHolder3(androidx.lifecycle.z_2.d(parent, 2131558510, parent, false));
    }
}
