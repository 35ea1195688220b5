/*
 * Caches the seven views of one contact history row, each looked up once by resource id when
 * ContactAdapter creates the holder. ContactAdapter sets their content and visibility on each
 * bind, so the holder keeps no per-record state.
 */
package app.wishlist;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrania.choli.buy.rent.R;

public final class ContactItemHolder extends ViewHolder {
    public final CheckBox checkBox;
    public final ImageView inIcon;
    public final ImageView outIcon;
    public final ImageView avatar;
    public final TextView nameView;
    public final TextView timeView;
    public final ImageView typeIcon;

    public ContactItemHolder(final ContactAdapter contactAdapter, View view) {
        super(view);
        this.avatar = (ImageView) view.findViewById(R.id.imgAvatar);
        this.nameView = (TextView) view.findViewById(R.id.txtName);
        this.timeView = (TextView) view.findViewById(R.id.txtTime);
        this.typeIcon = (ImageView) view.findViewById(R.id.imgType);
        this.checkBox = (CheckBox) view.findViewById(R.id.chkSelect);
        this.inIcon = (ImageView) view.findViewById(R.id.imgIn);
        this.outIcon = (ImageView) view.findViewById(R.id.imgOut);
    }
}
