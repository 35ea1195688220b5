/*
 * Handles the buttons of UserChatActivity, picked by type. The actions are sending the typed text,
 * opening an attachment bottom sheet, opening the product, opening the other user's seller page,
 * backing out, showing the overflow menu, or asking to remove the user from the chat list. Each
 * branch works through the activity's binding, fields and helpers. Sending, attaching and removing
 * happen in the listeners and methods it hands off to.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syrania.choli.buy.rent.Activity.Details;
import com.syrania.choli.buy.rent.Activity.Seller_Page;
import com.syrania.choli.buy.rent.Activity.UserChatActivity;

import app.api.MultiTaskRunner;
import app.ui.ClickDispatcher;

import androidx.appcompat.widget.PopupMenu;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ChatClickListener implements View.OnClickListener {
    /**
     * 0 sends, 1 attaches, 2 opens the product, 3 opens the seller page, 4 goes back and 5 opens
     * the menu; any other value asks to remove the user.
     */
    public final int type;
    public final UserChatActivity activity;

    public ChatClickListener(UserChatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UserChatActivity chatActivity = this.activity;
        switch(type) {
            case 0: {
                // Trimming means input made only of whitespace sends nothing.
                String message2 = chatActivity.binding.messageInput.getText().toString().trim();
                if (!message2.isEmpty()) {
                    chatActivity.sendMessage(1, message2);
                    return;
                }
                return;
            }
            case 1: {
                int defaultInt = UserChatActivity.DEFAULT_INT;
                BottomSheetDialog bottomSheet = new BottomSheetDialog(chatActivity);
                // The sheet is shown before its listeners are set, because taps on it can only
                // arrive after this method returns.
                View sheetView = chatActivity.getLayoutInflater().inflate(2131558467, null);
                bottomSheet.setContentView(sheetView);
                bottomSheet.show();
                ImageView attCancel = sheetView.findViewById(2131362298);
                LinearLayout attCamera = sheetView.findViewById(2131362579);
                LinearLayout attGallery = sheetView.findViewById(2131362580);
                attCancel.setOnClickListener(new ClickDispatcher(23, bottomSheet));
                // Camera and gallery share one listener class, told apart by 0 and 1, and both
                // also receive the sheet.
                attCamera.setOnClickListener(new ChatAttachClickListener(chatActivity, bottomSheet, 0));
                attGallery.setOnClickListener(new ChatAttachClickListener(chatActivity, bottomSheet, 1));
                return;
            }
            case 2: {
                int defaultInt = UserChatActivity.DEFAULT_INT;
                Intent detailsIntent = new Intent(chatActivity, Details.class);
                // Opens Details for the chat's productId, with Seller_Item set to true.
                detailsIntent.putExtra("PRODUCT_CLICK", chatActivity.productId);
                detailsIntent.putExtra("Seller_Item", true);
                chatActivity.startActivity(detailsIntent);
                return;
            }
            case 3: {
                int defaultInt = UserChatActivity.DEFAULT_INT;
                Intent sellerIntent = new Intent(chatActivity, Seller_Page.class);
                sellerIntent.putExtra("SELLER_ID", chatActivity.user.getUserId());
                // Passes on the SellerProfile flag this chat screen was started with, or false
                // when it is absent.
                sellerIntent.putExtra("SellerProfile", chatActivity.getIntent().getBooleanExtra("SellerProfile", false));
                chatActivity.startActivity(sellerIntent);
                return;
            }
            case 4:
                // 0 is View.VISIBLE. Back first closes an open attachment panel, and only a later
                // tap leaves the screen.
                if (chatActivity.binding.attachmentPanel.getVisibility() == 0) {
                    chatActivity.binding.attachmentPanel.setVisibility(View.GONE);
                    return;
                } else {
                    chatActivity.onBackPressed();
                    return;
                }
            case 5: {
                int defaultInt = UserChatActivity.DEFAULT_INT;
                // The overflow menu opens at the end (right) edge of the tapped view.
                PopupMenu popupMenu = new PopupMenu(chatActivity, view, 8388613);
                popupMenu.getMenuInflater().inflate(2131689473, popupMenu.getMenu());
                // Item selections are handled by a MultiTaskRunner built with 24 and the activity.
                popupMenu.setOnMenuItemClickListener(new MultiTaskRunner(24, chatActivity));
                popupMenu.show();
                return;
            }
            default: {
                int defaultInt = UserChatActivity.DEFAULT_INT;
                // Removal itself is left to the UserChatResponseCallback handed to the confirm
                // dialog.
                chatActivity.showConfirmDialog("Are you sure you want to remove this user from the chat list?", new UserChatResponseCallback(chatActivity, 1));
                return;
            }
        }
    }

}
