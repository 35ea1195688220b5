/*
 * Looks up a chat row's views once, when the row is created, so each bind in ChatAdapter only sets
 * text, images and visibility on these cached references. The fields are named for their use in
 * ChatAdapter, which differs from the layout ids they are read from; for example, productText
 * comes from textDiscountPrice.
 */
package app.wishlist;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrania.choli.buy.rent.R;

public final class ChatViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameText;
    public final TextView productText;
    public final TextView timeText;
    public final TextView unreadBadge;
    public final ImageView productImage;
    public final TextView inactiveText;
    public final CheckBox checkBox;

    public ChatViewHolder(View view) {
        super(view);
        nameText = view.findViewById(R.id.textName);
        productText = view.findViewById(R.id.textDiscountPrice);
        timeText = view.findViewById(R.id.textTime);
        unreadBadge = view.findViewById(R.id.textMessageCount);
        productImage = view.findViewById(R.id.cardImage);
        inactiveText = view.findViewById(R.id.linearInactive);
        checkBox = view.findViewById(R.id.checkBox);
    }
}
