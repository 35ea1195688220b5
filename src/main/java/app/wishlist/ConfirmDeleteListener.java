/*
 * Runs when the user confirms a banner delete. It builds a Bearer authorization header from the
 * token in the adapter's session, enqueues the delete call for the banner id and closes the
 * dialog. The response goes to a RefreshCallback given the item's position and the adapter.
 */
package app.wishlist;

import android.app.Dialog;
import android.view.View;

import api.ApiClient;
import api.ApiService;
import app.common.RefreshCallback;

public final class ConfirmDeleteListener implements View.OnClickListener {
   public final BannerAdapter adapter;
   public final String bannerId;
   public final Dialog dialog;
   public final int position;

   public ConfirmDeleteListener(BannerAdapter adapter, String bannerId, int position, Dialog dialog) {
      this.adapter = adapter;
      this.bannerId = bannerId;
      this.position = position;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      BannerAdapter bannerAdapter = this.adapter;
      String id = this.bannerId;
      int itemPosition = this.position;
      Dialog confirmDialog = this.dialog;
      StringBuilder builder = new StringBuilder();
      StringBuilder header = builder.append("Bearer ").append(bannerAdapter.session.get("GENERATED_TOKEN"));
      String authorization = header.toString();
      ApiService service = ApiClient.getClient().create(ApiService.class);
      service.deleteBanner(authorization, id).enqueue(new RefreshCallback(itemPosition, bannerAdapter));
      // The dialog closes right after the call is enqueued, without waiting for the response.
      confirmDialog.dismiss();
   }
}
