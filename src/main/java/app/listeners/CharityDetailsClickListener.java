/*
 * Runs one of five CharityDetailsActivity actions, picked by type: sharing the product link as
 * plain text, going back, messaging the seller on WhatsApp, opening the dialer for the seller, or
 * opening the seller page. The two contact actions first reload the user's profile fields from
 * prefs into the activity. If any required field is empty, they send the user to Profile_Page
 * instead. Only after that check do they use contactNumber, showing a toast when it is null or
 * empty. All other data comes from fields the activity already holds.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.syrania.choli.buy.rent.Activity.CharityDetailsActivity;
import com.syrania.choli.buy.rent.Activity.Profile_Page;
import com.syrania.choli.buy.rent.Activity.Seller_Page;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class CharityDetailsClickListener implements View.OnClickListener {
    /**
     * 0 shares, 1 goes back, 2 messages on WhatsApp and 3 dials; any other value opens the seller
     * page.
     */
    public final int type;
    public final CharityDetailsActivity activity;

    public CharityDetailsClickListener(CharityDetailsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CharityDetailsActivity charityDetailsActivity = this.activity;
        switch (type) {
            case 0: {
                // Concatenated into the link as it is, so a null productId would appear as the
                // text "null".
                String productId = charityDetailsActivity.productId;
                // The share text depends on isSell. A seller sharing their own listing gets
                // a listing-style intro, and anyone else gets a recommendation. Both embed the
                // product link built from productId.
                String productLink = "https://marketly.example/Charity?productID=" + productId;
                String importantPoint = charityDetailsActivity.isSell
                        ? "\n\nEvery purchase supports a good cause!"
                        : "\n\nIf you're interested, check it out! If not, please share it with someone who might be.\n\nEvery purchase helps a good cause!";

                String baseMessage = charityDetailsActivity.isSell
                        ? "Hey! I’ve listed a charity product on Marketly. \n\nIf you're interested or know someone who might be, check it out here: "
                        : "Hey! Check out this charity product on Marketly: ";

                // The message reads intro, then link, then closing text. The closing text starts
                // with two newlines, so it stands as its own paragraph.
                String message = baseMessage + productLink + importantPoint;

                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, message);
                shareIntent.setType("text/plain");
                // createChooser makes the system show the app picker, titled "Share via", on every
                // share instead of using a remembered default.
                charityDetailsActivity.startActivity(Intent.createChooser(shareIntent, "Share via"));
                return;
            }
            case 1: {
                int defaultValue = CharityDetailsActivity.DEFAULT_VALUE;
                charityDetailsActivity.onBackPressed();
                return;
            }
            case 2: {
                int defaultValue = CharityDetailsActivity.DEFAULT_VALUE;
                // Profile data is reread from prefs on every tap and stored on the activity, so
                // details filled in on Profile_Page count on the next tap.
                charityDetailsActivity.profileImage = charityDetailsActivity.prefs.get("PROFILE_IMG");
                charityDetailsActivity.profileUserId = charityDetailsActivity.prefs.get("PROFILE_USERID");
                charityDetailsActivity.profileName = charityDetailsActivity.prefs.get("PROFILE_NAME");
                charityDetailsActivity.profilePhone = charityDetailsActivity.prefs.get("PROFILE_PHONENO");
                charityDetailsActivity.profileMail = charityDetailsActivity.prefs.get("PROFILE_MAIL");
                charityDetailsActivity.profileDescription = charityDetailsActivity.prefs.get("PROFILE_DESCRIPTION");
                // Five fields must be non-empty: image, name, phone, description and mail.
                // profileUserId is loaded but is not part of this check.
                if (charityDetailsActivity.profileImage.isEmpty() || charityDetailsActivity.profileName.isEmpty() || charityDetailsActivity.profilePhone.isEmpty() || charityDetailsActivity.profileDescription.isEmpty() || charityDetailsActivity.profileMail.isEmpty()) {
                    Toast.makeText(charityDetailsActivity, "Please Fill Your Profile Details.", Toast.LENGTH_SHORT).show();
                    Intent profileIntent = new Intent(charityDetailsActivity, Profile_Page.class);
                    charityDetailsActivity.startActivity(profileIntent);
                    // The contact step is skipped after the redirect, so the user must tap again
                    // once the profile is complete.
                    return;
                }
                if (charityDetailsActivity.contactNumber != null && !charityDetailsActivity.contactNumber.equals("") && !charityDetailsActivity.contactNumber.isEmpty()) {
                    String message2 = "Hi! 👋\n\n" +
                            "I'm interested in this product in your charity product on Marketly. " +
                            "How can I proceed with the purchase and donation?\n\n" +
                            "Check it out here: https://marketly.example/Charity?productID=" + charityDetailsActivity.productId + "\n\n";

                    // Example: contactNumber "9876543210" becomes "+919876543210". Trimming and
                    // removing every "+" then gives "919876543210", the digits placed in the
                    // WhatsApp URL.
                    String phoneNumber = ("+91" + charityDetailsActivity.contactNumber).trim().replace("+", "");
                    phoneNumber.startsWith("");
                    try {
                        // URLEncoder applies form encoding. Spaces become "+", and the newlines
                        // and emoji become percent-escaped UTF-8 bytes, so the whole text travels
                        // as one query parameter.
                        String encodedMessage = URLEncoder.encode(message2, "UTF-8");
                        String url = "https://wa.me/" + phoneNumber + "?text=" + encodedMessage;
                        Intent linkIntent = new Intent(Intent.ACTION_VIEW);
                        linkIntent.setData(Uri.parse(url));
                        // resolveActivity returns null when no installed app handles the URL, and
                        // in that case only the toast is shown.
                        if (linkIntent.resolveActivity(charityDetailsActivity.getPackageManager()) != null) {
                            charityDetailsActivity.startActivity(linkIntent);
                        } else {
                            Toast.makeText(charityDetailsActivity.context, "WhatsApp is not installed on this device.", Toast.LENGTH_SHORT).show();
                        }
                        return;
                    } catch (UnsupportedEncodingException e) {
                        Toast.makeText(charityDetailsActivity.context, "Invalid message format.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Reached only when contactNumber is null or empty.
                Toast.makeText(charityDetailsActivity.context, "Sorry, Seller Data Not Found.", Toast.LENGTH_SHORT).show();
                return;
            }
            case 3: {
                int defaultValue = CharityDetailsActivity.DEFAULT_VALUE;
                charityDetailsActivity.profileImage = charityDetailsActivity.prefs.get("PROFILE_IMG");
                charityDetailsActivity.profileUserId = charityDetailsActivity.prefs.get("PROFILE_USERID");
                charityDetailsActivity.profileName = charityDetailsActivity.prefs.get("PROFILE_NAME");
                charityDetailsActivity.profilePhone = charityDetailsActivity.prefs.get("PROFILE_PHONENO");
                charityDetailsActivity.profileMail = charityDetailsActivity.prefs.get("PROFILE_MAIL");
                charityDetailsActivity.profileDescription = charityDetailsActivity.prefs.get("PROFILE_DESCRIPTION");
                if (charityDetailsActivity.profileImage.isEmpty() || charityDetailsActivity.profileName.isEmpty() || charityDetailsActivity.profilePhone.isEmpty() || charityDetailsActivity.profileDescription.isEmpty() || charityDetailsActivity.profileMail.isEmpty()) {
                    Toast.makeText(charityDetailsActivity, "Please Fill Your Profile Details.", Toast.LENGTH_SHORT).show();
                    Intent profileIntent = new Intent(charityDetailsActivity, Profile_Page.class);
                    charityDetailsActivity.startActivity(profileIntent);
                    return;
                }
                // The same profile gate as type 2 runs before the number is used.
                if (charityDetailsActivity.contactNumber == null || charityDetailsActivity.contactNumber.equals("") || charityDetailsActivity.contactNumber.isEmpty()) {
                    Toast.makeText(charityDetailsActivity.context, "Sorry, Seller Data Not Found.", Toast.LENGTH_SHORT).show();
                } else {
                    // ACTION_DIAL only opens the dialer with the number filled in, and the user
                    // still places the call.
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                    dialIntent.setData(Uri.parse("tel:" + charityDetailsActivity.contactNumber));
                    charityDetailsActivity.startActivity(dialIntent);
                }
                return;
            }
            default: {
                int defaultValue = CharityDetailsActivity.DEFAULT_VALUE;
                // Any type other than 0 to 3 lands here.
                Intent sellerIntent = new Intent(charityDetailsActivity, Seller_Page.class);
                // The seller page reads SELLER_ID, which here carries sellerAddress. SellerProfile
                // carries isSell.
                sellerIntent.putExtra("SELLER_ID", charityDetailsActivity.sellerId);
                sellerIntent.putExtra("SellerProfile", charityDetailsActivity.isSell);
                charityDetailsActivity.startActivity(sellerIntent);
                return;
            }
        }
    }
}
