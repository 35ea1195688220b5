/*
 * Holds the chat screen's views as final fields set once by the constructor. Three views can be
 * reached under more than one field name, and each alias points at the very same object, so a
 * visibility or content change made through one name is seen through the others.
 */
package bindings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.syrania.choli.buy.rent.Extra.PinchImageView;

/**
 * View binding of the chat screen (activity_user_chat). The image preview panel is also read as
 * previewLayout / attachmentPanel, the call-permission view as permissionLayout and the message
 * list as messageList.
 */
public final class UserChatBinding {
    /**
     * Top-level layout, returned by getRoot.
     */
    public final LinearLayout rootView;
    public final EditText messageInput;
    public final LinearLayout imagePreviewLayout;
    /**
     * Same object as imagePreviewLayout; the constructor has no parameter for it, so it can never
     * point at a different view.
     */
    public final LinearLayout previewLayout;
    public final LinearLayout attachmentPanel;
    public final ImageView attachImageButton;
    public final ImageView deleteChatButton;
    public final ImageView callButton;
    /**
     * Held as a plain View, so code that needs a specific widget type must cast it.
     */
    public final View callPermissionView;
    /**
     * Alias of callPermissionView, assigned from the same argument.
     */
    public final View permissionLayout;
    /**
     * The image preview uses the app's PinchImageView type rather than a plain ImageView.
     */
    public final PinchImageView previewImage;
    public final ImageView sendButton;
    public final ImageView reportButton;
    public final ShapeableImageView productImage;
    public final LinearLayout chatInputLayout;
    public final RelativeLayout inactiveLayout;
    public final LinearLayout callRequestLayout;
    public final LinearLayout extraActionLayout;
    public final RecyclerView messagesRecycler;
    /**
     * Alias of messagesRecycler, so an adapter or layout manager set through either name applies
     * to the one list.
     */
    public final RecyclerView messageList;
    public final TextView propertyText;
    public final TextView inactiveText;
    public final TextView productNameText;
    public final TextView receiverNameText;

    /**
     * Takes twenty positional arguments, many sharing a type (ImageView, LinearLayout, TextView),
     * so the order must match the parameter list exactly; a swap still compiles.
     */
    public UserChatBinding(LinearLayout rootView, EditText messageInput, LinearLayout imagePreviewLayout,
            ImageView attachImageButton, ImageView deleteChatButton, ImageView callButton, View callPermissionView,
            PinchImageView previewImage, ImageView sendButton, ImageView reportButton, ShapeableImageView productImage,
            LinearLayout chatInputLayout, RelativeLayout inactiveLayout, LinearLayout callRequestLayout,
            LinearLayout extraActionLayout, RecyclerView messagesRecycler, TextView propertyText, TextView inactiveText,
            TextView productNameText, TextView receiverNameText) {
        this.rootView = rootView;
        this.messageInput = messageInput;
        this.imagePreviewLayout = imagePreviewLayout;
        // The aliases are assigned from the same parameters as their main fields, which is what
        // keeps each pair pointing at one view.
        this.previewLayout = imagePreviewLayout;
        this.attachmentPanel = imagePreviewLayout;
        this.attachImageButton = attachImageButton;
        this.deleteChatButton = deleteChatButton;
        this.callButton = callButton;
        this.callPermissionView = callPermissionView;
        this.permissionLayout = callPermissionView;
        this.previewImage = previewImage;
        this.sendButton = sendButton;
        this.reportButton = reportButton;
        this.productImage = productImage;
        this.chatInputLayout = chatInputLayout;
        this.inactiveLayout = inactiveLayout;
        this.callRequestLayout = callRequestLayout;
        this.extraActionLayout = extraActionLayout;
        this.messagesRecycler = messagesRecycler;
        this.messageList = messagesRecycler;
        this.propertyText = propertyText;
        this.inactiveText = inactiveText;
        this.productNameText = productNameText;
        this.receiverNameText = receiverNameText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
