/*
 * Holds the city name and user count views of one city row, found once by id and filled by
 * AdminReportAdapter for viewType 2.
 */
package app.wishlist;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.TextView;

public final class CityUserHolder extends ViewHolder {
    public final TextView city;
    public final TextView count;

    public CityUserHolder(View view) {
        super(view);
        this.city = (TextView) view.findViewById(2131362851);
        this.count = (TextView) view.findViewById(2131362850);
    }
}
