package app.wishlist;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.ArrayList;

import com.bumptech.glide.Glide;
import s0.C_2;
import s0.b0_2;

/**
 * Shows one image per url. imageUrls is untyped, so each element must be a String or the cast on
 * bind fails.
 */
public final class ImageAdapter2 extends C_2 {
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
    public final void k( b0_2 holder, int position) {
        ImageViewHolder3 imageHolder = (ImageViewHolder3)holder;
        String url = (String)this.imageUrls.get(position);
        Activity appContext = this.activity;


        // Glide ties the load to the activity's lifecycle.
        Glide.with(appContext).load(url).into(imageHolder.productImage);
    }

    @Override
    public final b0_2 m( ViewGroup parent, int viewType) {
        return new ImageViewHolder3(androidx.lifecycle.z_2.d(parent, 2131558510, parent, false));
    }
}
