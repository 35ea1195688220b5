/*
 * One click listener serving many screens. type picks a branch, which casts target and payload to
 * the classes it needs and then acts. Most branches open another screen through the target's
 * activity, using ids from the payload. The location and city pickers store the chosen pair, set
 * RESULT_OK and finish. The charity add button and the chat call button run profile or
 * confirmation checks first. Chat rows hand off to listeners, and the default branch shows an
 * un-block dialog.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.listeners.ActionListener;
import app.listeners.ChatListener;
import callbacks.ChatSink;
import app.api.ChatFragment;
import app.api.ChatSelectionListener;
import app.ui.DismissClickListener;
import app.wishlist.AdminItemAdapter2;
import app.wishlist.CharityAdapter;
import app.wishlist.ChatAdapter;
import app.wishlist.CityListAdapter;
import app.wishlist.ContactAdapter;
import app.wishlist.FeedAdapter;
import app.wishlist.GalleryViewHolder;
import app.wishlist.LocationListAdapter;
import app.wishlist.ProductGridAdapter;
import app.wishlist.SearchUserAdapter;

import com.syrania.choli.buy.rent.R;
import com.syrania.choli.buy.rent.Activity.AddCharityItemActivity;
import com.syrania.choli.buy.rent.Activity.CharityActivity;
import com.syrania.choli.buy.rent.Activity.CharityDetailsActivity;
import com.syrania.choli.buy.rent.Activity.Details;
import com.syrania.choli.buy.rent.Activity.Profile_Page;
import com.syrania.choli.buy.rent.Activity.Seller_Page;
import com.syrania.choli.buy.rent.Activity.UserChatActivity;
import com.syrania.choli.buy.rent.Model.CharityItem;
import com.syrania.choli.buy.rent.Model.ContactRecord;
import com.syrania.choli.buy.rent.Model.FeedProduct;
import com.syrania.choli.buy.rent.Model.KeyValue;
import com.syrania.choli.buy.rent.Model.Product;
import com.syrania.choli.buy.rent.Model.New.ApiMessageResponse;
import com.syrania.choli.buy.rent.Model.New.ChatUserResponse;
import com.syrania.choli.buy.rent.Model.New.SearchApiResponse;

import java.util.List;

public final class SwitchClickListener implements View.OnClickListener {
    /**
     * Selects the branch, and so fixes which classes target and payload must be; a mismatched pair
     * throws ClassCastException on click. Values 0 to 10 each have a branch, and any other value
     * reaches the un-block dialog.
     */
    public final int type;
    /**
     * Object the branch acts on, such as an activity, adapter or view holder.
     */
    public final Object target;
    /**
     * Data for the clicked row or action, such as a model item, a list or a string.
     */
    public final Object payload;

    public SwitchClickListener(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        Object payloadObj = this.payload;
        Object targetObj = this.target;
        switch (type) {
            case 0: {
                CharityActivity charityActivity = (CharityActivity) targetObj;
                boolean needsReload = CharityActivity.needsReload;
                CharityActivity activity = charityActivity;
                // The fetched profile image is written into imgs[0], so the caller's array sees it
                // after the click.
                String[] imgs = (String[]) payloadObj;
                imgs[0] = activity.prefs.get("PROFILE_IMG");
                activity.profileName = activity.prefs.get("PROFILE_NAME");
                activity.profilePhone = activity.prefs.get("PROFILE_PHONENO");
                activity.profileMail = activity.prefs.get("PROFILE_MAIL");
                activity.profileDescription = activity.prefs.get("PROFILE_DESCRIPTION");
                // All five fields must be non-empty. Otherwise the user is sent to Profile_Page
                // and AddCharityItemActivity is not opened.
                if (imgs[0].isEmpty() || activity.profileName.isEmpty() || activity.profilePhone.isEmpty() || activity.profileDescription.isEmpty() || activity.profileMail.isEmpty()) {
                    Toast.makeText(activity, "Please Fill Your Profile Details.", Toast.LENGTH_SHORT).show();
                    Intent profileIntent = new Intent(activity, Profile_Page.class);
                    activity.startActivity(profileIntent);
                    return;
                }
                Intent addItemIntent = new Intent(activity, AddCharityItemActivity.class);
                activity.startActivity(addItemIntent);
                return;
            }
            case 1: {
                UserChatActivity userChatActivity = (UserChatActivity) targetObj;
                boolean permissionAlreadyGranted;
                String message;
                ActionListener action;

                // Two prompts are possible. With permissionLayout visible, the payload list is
                // searched with UserIdMatchPredicate; a match only shows a toast, and no match
                // asks to let the receiver call, handled by UserChatActionListener(2). With the
                // layout hidden, the accept_permission_call string is shown with
                // ChatPhoneCallAction.
                if (userChatActivity.binding.permissionLayout.getVisibility() == View.VISIBLE) {
                    List model = (List) payloadObj;
                    // An empty list counts as no match without running the stream.
                    permissionAlreadyGranted = !model.isEmpty() && model.stream().anyMatch(new UserIdMatchPredicate(userChatActivity, 1));
                    if (permissionAlreadyGranted) {
                        Toast.makeText(userChatActivity.context, "Permission already granted!", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // Example: receiverName X gives "Allow X to reach you via Call?".
                        message = "Allow " + userChatActivity.receiverName + " to reach you via Call?";
                        action = new UserChatActionListener(userChatActivity, 2);
                    }
                } else {
                    message = userChatActivity.getString(R.string.accept_permission_call);
                    action = new ChatPhoneCallAction(userChatActivity);
                }

                userChatActivity.showConfirmDialog(message, action);
                break;
            }
            case 2: {
                // Type 2: payload is a CharityItem. Its id goes to the charity details screen
                // as PRODUCT_CLICK.
                CharityAdapter charityAdapter = (CharityAdapter) targetObj;
                CharityAdapter charityAdapter1 = charityAdapter;
                CharityItem product = (CharityItem) payloadObj;
                CharityItem getId = product;
                Log.e("DEV_LOG", "model.get_id(): " + getId.id);
                Log.e("DEV_LOG", "model.getName(): " + getId.name);
                Intent detailsIntent = new Intent(charityAdapter1.activity, CharityDetailsActivity.class);
                detailsIntent.putExtra("PRODUCT_CLICK", getId.id);
                charityAdapter1.activity.startActivity(detailsIntent);
                return;
            }
            case 3: {
                // The adapter's listener must be a ChatSelectionListener, whose fragment opens the
                // chat for the tapped user. A null listener makes the tap do nothing.
                ChatListener listener = ((ChatAdapter) targetObj).listener;
                if (listener != null) {
                    ChatFragment.openChatScreen(((ChatSelectionListener) listener).fragment, (ChatUserResponse.UserModel) payloadObj);
                    return;
                }
                return;
            }
            case 4: {
                ProductGridAdapter gridAdapter = (ProductGridAdapter) targetObj;
                ProductGridAdapter productGridAdapter = gridAdapter;
                Product p = (Product) payloadObj;
                Intent productIntent = new Intent(productGridAdapter.activity, Details.class);
                // Grid products use the _id field, while feed items in type 5 use id; both reach
                // Details as PRODUCT_CLICK.
                productIntent.putExtra("PRODUCT_CLICK", p._id);
                productGridAdapter.activity.startActivity(productIntent);
                return;
            }
            case 5: {
                FeedAdapter feedAdapter = (FeedAdapter) targetObj;
                FeedAdapter feedAdapter1 = feedAdapter;
                FeedProduct feedProduct = (FeedProduct) payloadObj;
                FeedProduct getId2 = feedProduct;
                Intent feedIntent = new Intent(feedAdapter1.activity, Details.class);
                feedIntent.putExtra("PRODUCT_CLICK", getId2.id);
                feedAdapter1.activity.startActivity(feedIntent);
                return;
            }
            case 6: {
                LocationListAdapter locationAdapter = (LocationListAdapter) targetObj;
                LocationListAdapter locationListAdapter = locationAdapter;
                Intent resultIntent = new Intent();
                KeyValue k = (KeyValue) payloadObj;
                KeyValue getCountry_name1 = k;
                Log.e("APP_LOG", "city_name A : " + getCountry_name1.key);
                Log.e("APP_LOG", "state_name A : " + getCountry_name1.value);
                // Example: a pair with key "CityA" and value "StateA" returns cityname "CityA" and
                // StateName "StateA" to the caller. The same pair is also saved under
                // FILTER_LOCATION_CITY and FILTER_LOCATION_STATE through the adapter's listener.
                resultIntent.putExtra("StateName", getCountry_name1.value);
                resultIntent.putExtra("cityname", getCountry_name1.key);
                locationListAdapter.listener.put("FILTER_LOCATION_CITY", getCountry_name1.key);
                locationListAdapter.listener.put("FILTER_LOCATION_STATE", getCountry_name1.value);
                // The result is set before finish, so the calling activity receives it when this
                // one closes.
                locationListAdapter.activity.setResult(Activity.RESULT_OK, resultIntent);
                locationListAdapter.activity.finish();
                return;
            }
            case 7: {
                ContactAdapter contactAdapter = (ContactAdapter) targetObj;
                ContactAdapter contactAdapter1 = contactAdapter;
                ContactRecord r = (ContactRecord) payloadObj;
                ContactRecord r1 = r;
                // Taps do nothing while the adapter is in selection mode.
                if (!contactAdapter1.selectionMode) {
                    Intent contactIntent = null;
                    // Direction "in" opens the seller page for sellerId, "out" opens Details for
                    // productId, and any other value ignores the tap.
                    if (r1.direction.equals("in")) {
                        contactIntent = new Intent(contactAdapter1.activity, Seller_Page.class);
                        contactIntent.putExtra("SELLER_ID", r1.sellerId);
                        contactIntent.putExtra("SellerProfile", false);
                    } else if (r1.direction.equals("out")) {
                        contactIntent = new Intent(contactAdapter1.activity, Details.class);
                        contactIntent.putExtra("PRODUCT_CLICK", r1.productId);
                    } else {
                        return;
                    }
                    contactAdapter1.activity.startActivity(contactIntent);
                    return;
                }
                return;
            }
            case 8: {
                CityListAdapter cityAdapter = (CityListAdapter) targetObj;
                CityListAdapter cityListAdapter = cityAdapter;
                Intent cityIntent = new Intent();
                KeyValue getCountry_name11 = (KeyValue) payloadObj;
                Log.e("APP_LOG", "city_name A : " + getCountry_name11.key);
                Log.e("APP_LOG", "state_name A : " + getCountry_name11.value);
                // Same result extras as type 6, but the pair is saved under PROFILE_CITY and
                // PROFILE_STATE instead of the filter keys.
                cityIntent.putExtra("StateName", getCountry_name11.value);
                cityIntent.putExtra("cityname", getCountry_name11.key);
                cityListAdapter.listener.put("PROFILE_CITY", getCountry_name11.key);
                cityListAdapter.listener.put("PROFILE_STATE", getCountry_name11.value);
                cityListAdapter.activity.setResult(Activity.RESULT_OK, cityIntent);
                cityListAdapter.activity.finish();
                return;
            }
            case 9: {
                GalleryViewHolder galleryViewHolder = (GalleryViewHolder) targetObj;
                Object message = payloadObj;
                ChatSink chatSink = galleryViewHolder.adapter.listener;
                // The gallery item's message text goes to showItemPreview with false, so the
                // holder's adapter listener must be a UserChatActionListener.
                String link = ((ApiMessageResponse.ChatMessage) message).getMessage();
                ((UserChatActionListener) chatSink).showItemPreview(link, false);
                return;
            }
            case 10: {
                SearchUserAdapter userAdapter = (SearchUserAdapter) targetObj;
                SearchUserAdapter searchUserAdapter = userAdapter;
                SearchApiResponse.SearchUserData searchUserData = (SearchApiResponse.SearchUserData) payloadObj;
                SearchApiResponse.SearchUserData getId1 = searchUserData;
                Log.e("TRACE_LOG", "userModel.get_id(): " + getId1.get_id());
                Log.e("TRACE_LOG", "userModel.get_id(): " + getId1.getName());
                Intent sellerIntent = new Intent(searchUserAdapter.activity, Seller_Page.class);
                // Seller_Page gets the user's id with SellerProfile false, as in the contact
                // branch for "in".
                sellerIntent.putExtra("SELLER_ID", getId1.get_id());
                sellerIntent.putExtra("SellerProfile", false);
                searchUserAdapter.activity.startActivity(sellerIntent);
                return;
            }
            default: {
                AdminItemAdapter2 adminItemAdapter2 = (AdminItemAdapter2) targetObj;
                AdminItemAdapter2 adminItemAdapter1 = adminItemAdapter2;
                String string = (String) payloadObj;
                // setCancelable(false) blocks dismissal by back or outside taps, so the user must
                // answer through the buttons.
                Dialog dialog = new Dialog(adminItemAdapter1.activity, R.style.custom_dialog_blur);
                dialog.setContentView(R.layout.layout_dialog);
                dialog.setCancelable(false);
                TextView dialog_alert_heading = dialog.findViewById(R.id.dialog_alert_heading);
                TextView dialog_alert_text = dialog.findViewById(R.id.dialog_alert_text);
                Button dialog_OK = dialog.findViewById(R.id.dialog_OK);
                Button dialog_Cancel = dialog.findViewById(R.id.dialog_Cancel);
                dialog_alert_heading.setText("Un-Block?");
                dialog_alert_text.setText("Are you sure want to Un-Block this User?");
                dialog_Cancel.setText("No");
                dialog_OK.setText("Yes");
                // Yes hands the adapter, dialog and payload string to ClickActionListener with 8,
                // and No uses DismissClickListener with 22. The un-block itself happens in those
                // listeners, not here.
                dialog_OK.setOnClickListener(new ClickActionListener(adminItemAdapter1, dialog, string, 8));
                dialog_Cancel.setOnClickListener(new DismissClickListener(dialog, 22));
                dialog.show();
                return;
            }
        }
    }

}
