package app.wishlist;

import android.os.Bundle;
import android.util.Log;

import app.api.FullScreenImageFragment;

import java.util.List;

/**
 * Pager with one full-screen image page per URL; the page count equals the list size.
 */
public final class ImagePagerAdapter extends androidx.fragment.app.Z_2 {
    public final List<String> imageUrls;

    public ImagePagerAdapter(androidx.fragment.app.P_2 fragmentManager, List<String> imageUrls) {
        super(fragmentManager);
        this.imageUrls = imageUrls;
    }

    @Override
    public final int c() {
        return imageUrls.size();
    }

    @Override
    public final FullScreenImageFragment q(int position) {
        // get(position) throws if position is outside imageUrls.
        Log.e("PagerDebug", "images.get(position): " + imageUrls.get(position));
        String imageUrl = imageUrls.get(position);
        FullScreenImageFragment fragment = new FullScreenImageFragment();
        Bundle args = new Bundle();
        // Each page receives its URL under the "image_source" argument key.
        args.putString("image_source", imageUrl);
        Log.e("PagerDebug", "FullScreen_PageFragment_args: " + args);
        fragment.U(args);
        return fragment;
    }
}
