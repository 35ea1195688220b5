/*
 * Feeds a pager with one FullScreenImageFragment per image URL, and the page count is the size of
 * the list. Each fragment receives its URL in an arguments Bundle under the key image_source.
 * FragmentStatePagerAdapter calls getItem when it needs a new page, so position must be a valid
 * index into imageUrls.
 */
package app.wishlist;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.api.FullScreenImageFragment;

import java.util.List;

public final class ImagePagerAdapter extends FragmentStatePagerAdapter {
    public final List<String> imageUrls;

    public ImagePagerAdapter(FragmentManager fragmentManager, List<String> imageUrls) {
        super(fragmentManager);
        this.imageUrls = imageUrls;
    }

    @Override
    public final int getCount() {
        return imageUrls.size();
    }

    @Override
    public final FullScreenImageFragment getItem(int position) {
        Log.e("PagerDebug", "images.get(position): " + imageUrls.get(position));
        String imageUrl = imageUrls.get(position);
        FullScreenImageFragment fragment = new FullScreenImageFragment();
        Bundle args = new Bundle();
        args.putString("image_source", imageUrl);
        Log.e("PagerDebug", "FullScreen_PageFragment_args: " + args);
        fragment.setArguments(args);
        return fragment;
    }
}
