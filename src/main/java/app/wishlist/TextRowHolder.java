/*
 * Holds the text label and clickable container of one location row, each found once by id;
 * LocationListAdapter sets the text and attaches the click listener to the container.
 */
package app.wishlist;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TextRowHolder extends ViewHolder {
    public final TextView title;
    public final LinearLayout container;

    public TextRowHolder(View view) {
        super(view);
        this.title = (TextView) view.findViewById(2131362878);
        this.container = (LinearLayout) view.findViewById(2131362352);
    }
}
