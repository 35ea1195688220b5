/*
 * Lists redeem entries in a RecyclerView, showing each one's redeemed points, status and creation
 * time, and attaching click listeners that act on that entry. Every bind refreshes the session
 * from MultiCallback's shared instance. sendRedeemRequest then uses that session's token to send a
 * MainRedeemRequest to updateAdminRedeem for one redeem id, and a MultiCallback2 holding this
 * adapter handles the result.
 */
package app.wishlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import api.ApiService;
import app.listeners.MultiCallback;
import app.listeners.MultiCallback2;
import app.session.SessionStore;

import com.syrania.choli.buy.rent.Model.New.AdminRedeemResponse;
import com.syrania.choli.buy.rent.Model.New.MainRedeemRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public final class RedeemAdapter extends RecyclerView.Adapter {
   public SessionStore session;
   public final List items;
   public final Context context;

   public RedeemAdapter(Context context, List<AdminRedeemResponse.RedeemItem> items) {
      this.context = context;
      this.items = items;
   }

   /** Sends a redeem update for the given id, authorized with the stored token. */
   public static void sendRedeemRequest(RedeemAdapter adapter, String requestValue, String redeemId) {
      // The method is static, so the caller passes the adapter whose session supplies the token.
      // The call is only enqueued here, and its outcome reaches MultiCallback2.
      ApiService service = ApiClient.getClient().create(ApiService.class);
      MainRedeemRequest request = new MainRedeemRequest(requestValue);
      service.updateAdminRedeem(redeemId, "Bearer " + adapter.session.get("GENERATED_TOKEN"), request).enqueue(new MultiCallback2(5, adapter));
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ListingHolder listingHolder = (ListingHolder)holder;
      AdminRedeemResponse.RedeemItem item = (AdminRedeemResponse.RedeemItem)this.items.get(position);
      // The session is re-read from the shared MultiCallback instance on every bind, and
      // sendRedeemRequest reads it through this field.
      this.session = (SessionStore)MultiCallback.getInstance().target;
      listingHolder.titleView.setText("Redeemed Points: " + item.getPoints_redeemed());
      TextView statusLabel = listingHolder.subtitleView;
      StringBuilder builder = new StringBuilder();
      String status = item.getStatus();
      statusLabel.setText(builder.append("Status: ").append(status).toString());
      String createdAt = item.getCreatedAt();

      String formattedDate;
      try {
         // Server timestamps are UTC; they are shown in Indian time
         SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
         TimeZone timeZone = TimeZone.getTimeZone("UTC");
         inputFormat.setTimeZone(timeZone);
         Date date = inputFormat.parse(createdAt);
         // An input ending in T18:30:00.000Z is shown as 12:00 AM on the next day, because Kolkata
         // is UTC plus 5:30. The aa pattern gives the AM or PM marker.
         SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy \u2022 hh:mm aa");
         timeZone = TimeZone.getTimeZone("Asia/Kolkata");
         outputFormat.setTimeZone(timeZone);
         formattedDate = outputFormat.format(date);
      } catch (ParseException e) {
         e.printStackTrace();
         // A timestamp that doesn't match the pattern shows this text instead of failing the bind.
         formattedDate = "Invalid Date";
      }

      listingHolder.priceView.setText(formattedDate);
      View dateView = listingHolder.dateView;
      // Three RedeemActionListener instances are made for the same item, told apart only by the
      // last argument, 0, 1 or 2. They are rebuilt on each bind, so a reused holder acts on its
      // current item.
      RedeemActionListener firstListener = new RedeemActionListener(this, item, 0);
      dateView.setOnClickListener(firstListener);
      TextView statusView = listingHolder.statusView;
      RedeemActionListener secondListener = new RedeemActionListener(this, item, 1);
      statusView.setOnClickListener(secondListener);
      ImageView thumbnail = listingHolder.thumbnail;
      // Giving thumbnail and photo their own listeners makes them clickable, so taps on them are
      // handled there and don't reach itemView's listener.
      NoOpClickListener thumbnailListener = new NoOpClickListener();
      thumbnail.setOnClickListener(thumbnailListener);
      ImageView photo = listingHolder.photo;
      NoOpClickListener photoListener = new NoOpClickListener();
      photo.setOnClickListener(photoListener);
      View itemView = listingHolder.itemView;
      RedeemActionListener itemListener = new RedeemActionListener(this, item, 2);
      itemView.setOnClickListener(itemListener);
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // The row is inflated against the parent with attachToRoot false, so it gets the
      // RecyclerView's layout params but is attached by the RecyclerView itself.
      View view = LayoutInflater.from(this.context).inflate(2131558513, parent, false);
      return new ListingHolder(view);
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }
}
