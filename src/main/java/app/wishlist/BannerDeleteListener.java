/*
 * Opens a confirmation dialog when a banner's delete icon is tapped, setting its title, message
 * and button labels in code. Yes gets a ConfirmDeleteListener holding the adapter, the banner id,
 * the captured position and this dialog, so it can send the delete and close the dialog. No gets a
 * DismissClickListener for the same dialog.
 */
package app.wishlist;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.ui.DismissClickListener;

import com.syrania.choli.buy.rent.Model.New.GetBannerResponse;

public final class BannerDeleteListener implements View.OnClickListener {
   public final BannerAdapter adapter;
   public final GetBannerResponse.GetBannerItem item;
   public final int position;

   public BannerDeleteListener(BannerAdapter adapter, GetBannerResponse.GetBannerItem item, int position) {
      this.adapter = adapter;
      this.item = item;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      BannerAdapter bannerAdapter = this.adapter;
      GetBannerResponse.GetBannerItem bannerItem = this.item;
      int itemPosition = this.position;
      String bannerId = bannerItem.id;
      // A fresh dialog is built on every tap.
      Dialog dialog = new Dialog(bannerAdapter.context, 2132017915);
      dialog.setContentView(2131558619);
      // Back or an outside tap cannot close it, so only the two buttons do.
      dialog.setCancelable(false);
      TextView titleView = (TextView)dialog.findViewById(2131362107);
      TextView messageView = (TextView)dialog.findViewById(2131362108);
      Button yesButton = (Button)dialog.findViewById(2131362422);
      Button noButton = (Button)dialog.findViewById(2131362443);
      titleView.setText("Delete?");
      messageView.setText("Are you sure want to Delete this Banner?");
      yesButton.setText("Yes");
      noButton.setText("No");
      ConfirmDeleteListener confirmListener = new ConfirmDeleteListener(bannerAdapter, bannerId, itemPosition, dialog);
      yesButton.setOnClickListener(confirmListener);
      DismissClickListener dismissListener = new DismissClickListener(dialog, 16);
      noButton.setOnClickListener(dismissListener);
      dialog.show();
   }
}
