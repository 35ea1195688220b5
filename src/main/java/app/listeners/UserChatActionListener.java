/*
 * Chat-screen helper that implements ChatSink for image and item taps and ActionListener for
 * confirmations. A tap either opens the product details of a seller item or shows the image in the
 * preview overlay on the same screen. Confirming either deletes the chat group or grants call
 * permission, which sends a text message and then a call status update.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.syrania.choli.buy.rent.Activity.Details;
import com.syrania.choli.buy.rent.Activity.UserChatActivity;

import com.bumptech.glide.Glide;


import callbacks.ChatSink;

/**
 * The mode matters only in onConfirm. 1 deletes the chat group, and any other value grants call
 * permission.
 */
public final class UserChatActionListener implements ChatSink, ActionListener {
    public final int mode;
    public final UserChatActivity activity;

    public UserChatActionListener(UserChatActivity mainActivity, int i) {
        this.mode = i;
        this.activity = mainActivity;
    }

    private void release() {}

    private void reset() {}

    @Override
    public void onCancel() {
        int mode = this.mode;
    }

    @Override
    public void showItemPreview(String imageUri, boolean isSellerItem) {
        // For seller items, imageUri is ignored and the chat's productId is opened in Details with
        // Seller_Item set.
        if (isSellerItem) {
            Intent intent = new Intent(this.activity, Details.class);
            intent.putExtra("PRODUCT_CLICK", this.activity.productId);
            intent.putExtra("Seller_Item", true);
            this.activity.startActivity(intent);
        } else {

            // The overlay is made visible before Glide starts loading, so it appears while the
            // image is still loading.
            this.activity.binding.previewLayout.setVisibility(View.VISIBLE);
            Glide.with(this.activity).load(Uri.parse(imageUri)).into(this.activity.binding.previewImage);

        }

    }

    /** Message-image taps (ChatAdapter2 rows) name the preview this way. */
    public void openImage(String imageUri, boolean isSellerItem) {
        // openImage and handleMessage both delegate here, so all three entry points behave the
        // same.
        showItemPreview(imageUri, isSellerItem);
    }

    public void handleMessage(String imageUri, boolean isSellerItem) {
        showItemPreview(imageUri, isSellerItem);
    }

    @Override
    public void onConfirm() {
        UserChatActivity activity = this.activity;
        switch (this.mode) {
            case 1:
                UserChatActivity.deleteChatGroup(activity);
                break;
            default:
                int i = UserChatActivity.DEFAULT_INT;
                String profileName = activity.preferences.getString("PROFILE_NAME");
                String msg = profileName + " give call permission to " + activity.receiverName;
                // The grant is announced as a type-3 chat message built from the stored
                // PROFILE_NAME and receiverName, and only after that is the status update sent.
                activity.sendMessage(3, msg);

                UserChatActivity.sendCallStatusUpdate(activity);
                break;
        }
    }

}
