/*
 * Routes each click on the product details screen to one action picked by index: 0 shares a
 * product link, 1 goes back, 2 shows the booking calendar, 3 asks before starting a message to the
 * seller, 4 dials the seller, and any other index opens the seller's page. All state is read from
 * and written to the Details activity passed in. Cases 3 and 4 first reload the user's profile
 * from preferences and send the user to the profile page when it is incomplete.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.syrania.choli.buy.rent.Activity.Details;
import com.syrania.choli.buy.rent.Activity.Profile_Page;
import com.syrania.choli.buy.rent.Activity.Seller_Page;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.Iterator;

import app.api.ChatDialogButtonListener;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import androidx.core.content.ContextCompat;
import app.decorator.CalendarDecorator;
import app.ui.ClickDispatcher;

public final class DetailsClickListener2 implements View.OnClickListener {
   public final int index;
   public final Details details;

   public DetailsClickListener2(Details details, int index) {
      this.index = index;
      this.details = details;
   }

   public final void onClick(View view) {
      Details details = this.details;
      String text;
      switch(this.index) {
      case 0:
         Log.e("DEEP_LINK", "PRODUCT_CLICK : " + details.productId);
         // The product id is appended last, so the shared text ends with the link; for id 42 it
         // ends in productID=42.
         String productId = details.productId;
         StringBuilder builder;
         // Sell and rent listings get different wording around the product name, but the link and
         // its query key are the same in both.
         if (details.isSell) {
            builder = new StringBuilder("👗 Make Heads Turn! 👗\nThis ");
            builder.append(details.productName);
            text = " is all about elegance & style. Grab it now and shine! ✨\n👉 https://lumora-app.example/Product?productID=";
         } else {
            builder = new StringBuilder("👗 This one’s a showstopper! 👗\nIf you love unique fashion, don’t miss this ");
            builder.append(details.productName);
            text = "  on Lumora! ✨\n👉  https://lumora-app.example/Product?productID=";
         }

         String deepLink = builder.append(text).append(productId).toString();
         Log.e("DEEP_LINK", "deepLink : " + deepLink);
         Intent shareIntent = new Intent();
         shareIntent.setAction("android.intent.action.SEND");
         shareIntent.putExtra("android.intent.extra.TEXT", deepLink);
         shareIntent.setType("text/plain");
         // Wrapping the intent in a chooser makes the user pick the target app each time instead
         // of using a saved default.
         details.startActivity(Intent.createChooser(shareIntent, "Share via"));
         break;
      case 1:
         details.onBackPressed();
         break;
      case 2:
         Dialog calendarDialog = new Dialog(details, 2132017915);
         calendarDialog.setContentView(2131558491);
         calendarDialog.setCancelable(true);
         calendarDialog.setCanceledOnTouchOutside(true);
         // When itemList is still empty, for example because the booking response has not arrived
         // yet, the calendar opens with no date marked.
         MaterialCalendarView calendarView = (MaterialCalendarView)calendarDialog.findViewById(2131362048);
         calendarView.addDecorator(new CalendarDecorator());
         // itemList holds the booked CalendarDay items, filled by BookingCallback when
         // the booking data arrives.
         Iterator iterator = details.itemList.iterator();

         // Mark every booked date on the calendar
         while(iterator.hasNext()) {
            calendarView.setDateSelected((CalendarDay)iterator.next(), true);
         }

         int arrowColor = ContextCompat.getColor(details, 2131099698);
         calendarView.setArrowColor(arrowColor);
         ((Button)calendarDialog.findViewById(2131361801)).setOnClickListener(new ClickDispatcher(13, calendarDialog));
         calendarDialog.show();
         break;
      case 3:
         // Profile fields are reloaded from preferences on each tap, so edits made on the profile
         // page count without restarting this screen. profileUserId is read but is not part of the
         // check below.
         details.profileImage = details.preferences.getString("PROFILE_IMG");
         details.profileUserId = details.preferences.getString("PROFILE_USERID");
         details.profileName = details.preferences.getString("PROFILE_NAME");
         details.profilePhone = details.preferences.getString("PROFILE_PHONENO");
         details.profileMail = details.preferences.getString("PROFILE_MAIL");
         details.profileDescription = details.preferences.getString("PROFILE_DESCRIPTION");
         // Image, name, phone, description and mail must all be non-empty. If any one is empty,
         // the user gets a toast and is sent to the profile page.
         if (!details.profileImage.isEmpty() && !details.profileName.isEmpty() && !details.profilePhone.isEmpty() && !details.profileDescription.isEmpty() && !details.profileMail.isEmpty()) {
            // sellerPhone is the number dialled in case 4. If it is null or empty, the seller can't
            // be reached and the flow stops with a toast.
            if (details.sellerPhone != null && !details.sellerPhone.equals("") && !details.sellerPhone.isEmpty()) {
               // One callback instance is shared by both dialog buttons, which tell their action
               // apart by the index 2 or 3 given to ChatDialogButtonListener.
               DetailsNetworkCallback callback = new DetailsNetworkCallback(details, 3);
               Dialog confirmDialog = new Dialog(details, 2132017915);
               confirmDialog.setContentView(2131558619);
               // With cancelling turned off, back presses and outside taps don't close the dialog,
               // so the user has to answer with one of the two buttons.
               confirmDialog.setCancelable(false);
               TextView titleView = (TextView)confirmDialog.findViewById(2131362107);
               TextView messageView = (TextView)confirmDialog.findViewById(2131362108);
               Button noButton = (Button)confirmDialog.findViewById(2131362422);
               Button yesButton = (Button)confirmDialog.findViewById(2131362443);
               messageView.setText("Are you sure you want to send message?");
               noButton.setText("No");
               yesButton.setText("Yes");
               noButton.setOnClickListener(new ChatDialogButtonListener(confirmDialog, callback, 2));
               yesButton.setOnClickListener(new ChatDialogButtonListener(confirmDialog, callback, 3));
               confirmDialog.show();
            } else {
               Toast.makeText(details.context, "Sorry, Seller Data Not Found.", 0).show();
            }
         } else {
            Toast.makeText(details, "Please Fill Your Profile Details.", 0).show();
            details.startActivity(new Intent(details, Profile_Page.class));
         }
         break;
      case 4:
         // Same profile reload and completeness check as case 3, here guarding a phone call
         // instead of a message.
         details.profileImage = details.preferences.getString("PROFILE_IMG");
         details.profileUserId = details.preferences.getString("PROFILE_USERID");
         details.profileName = details.preferences.getString("PROFILE_NAME");
         details.profilePhone = details.preferences.getString("PROFILE_PHONENO");
         details.profileMail = details.preferences.getString("PROFILE_MAIL");
         details.profileDescription = details.preferences.getString("PROFILE_DESCRIPTION");
         Intent intent;
         if (!details.profileImage.isEmpty() && !details.profileName.isEmpty() && !details.profilePhone.isEmpty() && !details.profileDescription.isEmpty() && !details.profileMail.isEmpty()) {
            if (details.sellerPhone != null && !details.sellerPhone.equals("") && !details.sellerPhone.isEmpty()) {
               // The call is recorded with sendHistory before the dialer opens. ACTION_DIAL only
               // fills in the number, so the user still has to press call.
               details.sendHistory("call");
               intent = new Intent("android.intent.action.DIAL");
               text = "tel:";
               intent.setData(Uri.parse(text + details.sellerPhone));
            } else {
               Toast.makeText(details.context, "Sorry, Seller Data Not Found.", 0).show();
               // Returning here skips the shared startActivity below, because this path builds no
               // intent.
               return;
            }
         } else {
            Toast.makeText(details, "Please Fill Your Profile Details.", 0).show();
            intent = new Intent(details, Profile_Page.class);
         }

         // Starts whichever intent the branches above set: the dialer for a complete profile with
         // a seller phone, otherwise the profile page.
         details.startActivity(intent);
         break;
      default:
         // Any index outside 0 to 4 opens the seller page, with the seller identified by
         // sellerUserId under the SELLER_ID key.
         Intent sellerIntent = new Intent(details, Seller_Page.class);
         sellerIntent.putExtra("SELLER_ID", details.sellerUserId);
         // isSell is passed on under the "SellerProfile" key.
         sellerIntent.putExtra("SellerProfile", details.isSell);
         details.startActivity(sellerIntent);
      }

   }
}
