/*
 * Shows reward history entries in a RecyclerView. Each row gets the entry's points with a Coin
 * suffix, its creation time converted from a UTC timestamp to Asia/Kolkata local time, and a
 * description. The description falls back from the entry's description to its action, then to "-",
 * taking the first that is non-null and non-empty. items is a public list that starts empty and is
 * read on every count and bind.
 */
package app.wishlist;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import com.syrania.choli.buy.rent.Model.New.RewardHistoryItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public final class RewardHistoryAdapter extends Adapter {
   /**
    * Raw List, so each bind casts its element to RewardHistoryDataItem; an element of another type
    * fails with ClassCastException.
    */
   public List items = new ArrayList();

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final void onBindViewHolder(ViewHolder holder, int position) {
      RewardHistoryViewHolder historyHolder = (RewardHistoryViewHolder)holder;
      RewardHistoryItem.RewardHistoryDataItem item = (RewardHistoryItem.RewardHistoryDataItem)this.items.get(position);
      historyHolder.pointsText.setText(String.valueOf(item.getPoints()) + " Coin");
      String createdAt = item.getCreatedAt();
      String dateText = "Invalid Date";

      SimpleDateFormat inputFormat;
      SimpleDateFormat outputFormat;
      Date date;
      try {
         // The pattern needs milliseconds and a literal trailing Z, and the zone comes from
         // setTimeZone, not from the text. A timestamp without the millisecond part throws
         // ParseException and the row keeps "Invalid Date".
         inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
         inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
         date = inputFormat.parse(createdAt);
         outputFormat = new SimpleDateFormat("dd/MM/yyyy • hh:mm aa");
         // Converts to Asia/Kolkata (UTC+05:30) on a 12-hour clock with an AM/PM marker. For
         // example, a UTC time of 18:30 shows as 12:00 AM on the next day.
         outputFormat.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
         dateText = outputFormat.format(date);
      } catch (ParseException e) {
         e.printStackTrace();
      }

      historyHolder.dateText.setText((CharSequence)dateText);
      TextView descriptionView = historyHolder.descriptionText;
      String description = item.getDescription();
      boolean hasDescription;
      // Example: an entry with an empty description and action "signup" shows "signup"; with both
      // empty or null it shows "-".
      if (description != null && !item.getDescription().isEmpty()) {
         hasDescription = true;
      } else {
         hasDescription = false;
      }

      if (hasDescription) {
         description = item.getDescription();
      } else if (item.getAction() != null && !item.getAction().isEmpty()) {
         description = item.getAction();
      } else {
         description = "-";
      }

      descriptionView.setText(description);
   }

   @Override
   public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new RewardHistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131558523, parent, false));
   }
}
