/*
 * Lists user search results in a RecyclerView, showing each user's name, "city, state" location,
 * circle-cropped image and mobile number. Whether the mobile number is visible depends only on the
 * num string given at construction, and that choice applies to every row. Each row click goes to a
 * SwitchClickListener built with code 10, this adapter and that row's data.
 */
package app.wishlist;

import android.view.LayoutInflater;
import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import app.listeners.SwitchClickListener;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.syrania.choli.buy.rent.Model.New.SearchApiResponse;

import java.util.List;

public final class SearchUserAdapter extends Adapter {
   public final Activity activity;
   public List<SearchApiResponse.SearchUserData> items;
   /**
    * Compared on each bind. It must be non-null, since equals is called on it.
    */
   public final String num;

   public SearchUserAdapter(Activity activity, List<SearchApiResponse.SearchUserData> items, String num) {
      this.activity = activity;
      this.items = items;
      this.num = num;
   }

   @Override
   public final int getItemCount() {
      // A null list counts as zero rows, so the adapter can exist before results arrive. items is
      // public and not final, so it can be replaced.
      List list = this.items;
      int count;
      if (list != null) {
         count = list.size();
      } else {
         count = 0;
      }

      return count;
   }

   @Override
   public final void onBindViewHolder(ViewHolder holder, int position) {
      SearchUserViewHolder userHolder = (SearchUserViewHolder)holder;
      SearchApiResponse.SearchUserData data = (SearchApiResponse.SearchUserData)this.items.get(position);
      String location = data.getCity() + ", " + data.getState();
      userHolder.nameText.setText(data.getName());
      TextView whatsappView;
      int visibility;
      // 0 and 8 are View.VISIBLE and View.GONE: the number is shown only when num equals the fixed
      // literal and is gone otherwise.
      if (this.num.equals("5550100123")) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      whatsappView = userHolder.whatsappText;
      whatsappView.setVisibility(visibility);
      whatsappView.setText(data.getWhatsappMobileNo());
      // A null city or state appears as the text "null" in the location.
      userHolder.cityText.setText(location);
      ((RequestBuilder)((RequestBuilder)Glide.with(this.activity).load(data.getImage()).centerCrop()).circleCrop()).into(userHolder.imageView);
      userHolder.itemView.setOnClickListener(new SwitchClickListener(10, this, data));
   }

   @Override
   public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new SearchUserViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(2131558524, parent, false));
   }
}
