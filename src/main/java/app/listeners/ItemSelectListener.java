package app.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.squareup.picasso.Picasso;
import com.syrania.choli.buy.rent.GetImages.ACU_CharitySelectedPhotoActivity;
import com.syrania.choli.buy.rent.GetImages.ACU_SelectedPhotoActivity;

import app.api.ChatFragment;
import app.api.WishlistFragment;
import app.ui.ItemActionListener;
import util.ErrorReporter;

/**
 * Listener dispatcher new(kind, owner). 1 and 2: the photo strip of ACU_CharitySelectedPhotoActivity
 * and ACU_SelectedPhotoActivity (a tap previews the photo, the delete button removes it).
 * 9: the chat list's "remove from favourite" confirmation. 10: pull to refresh of the saved items.
 */
public final class ItemSelectListener implements ItemActionListener, ActionListener, SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Object owner;

    public ItemSelectListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onItemPrimary(int position) {
        switch (this.kind) {
            case 1: {
                ACU_CharitySelectedPhotoActivity activity = (ACU_CharitySelectedPhotoActivity) this.owner;
                activity.photoItem = activity.selectedPhotos.get(position);
                Picasso.get().load(activity.photoItem.imageUrl).into(activity.previewImage);
                return;
            }
            default: {
                ACU_SelectedPhotoActivity activity = (ACU_SelectedPhotoActivity) this.owner;
                activity.photo = activity.photos.get(position);
                Picasso.get().load(activity.photo.imageUrl).into(activity.ad_Page_SinglePhoto);
            }
        }
    }

    @Override
    public final void onItemSecondary(int position) {
        switch (this.kind) {
            case 1: {
                ACU_CharitySelectedPhotoActivity activity = (ACU_CharitySelectedPhotoActivity) this.owner;
                activity.selectedPhotos.remove(position);
                activity.photoAdapter.notifyDataSetChanged();
                return;
            }
            default: {
                ACU_SelectedPhotoActivity activity = (ACU_SelectedPhotoActivity) this.owner;
                activity.photos.remove(position);
                activity.photoAdapter.notifyDataSetChanged();
            }
        }
    }

    /** Kind 9: the user kept the chats in the favourites. */
    @Override
    public final void onCancel() {
        ErrorReporter.hide();
    }

    /** Kind 9: remove the selected chats from the favourites. */
    @Override
    public final void onConfirm() {
        ChatFragment fragment = (ChatFragment) this.owner;
        ErrorReporter.show(fragment.requireContext());
        ChatFragment.callBulkAction(fragment, "unfavorite");
    }

    /** Kind 10: reload the saved items. */
    @Override
    public final void onRefresh() {
        WishlistFragment fragment = (WishlistFragment) this.owner;
        fragment.refreshLayout.setRefreshing(false);
        fragment.loadWishlist();
    }
}
