/*
 * Caches the checkbox, title and subtitle labels, row container and "Other" text field of one
 * row_select_option row. OptionAdapter sets them on each bind and stores the current TextWatcher
 * in otherInput's tag.
 */
package app.wishlist;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrania.choli.buy.rent.R;

public final class OptionViewHolder extends RecyclerView.ViewHolder {
    public final CheckBox checkBox;
    public final TextView subtitle;
    public final LinearLayout container;
    /**
     * Shown only while an option labelled "Other" is selected.
     */
    public final EditText otherInput;
    public final TextView title;

    public OptionViewHolder(View view) {
        super(view);
        this.checkBox = (CheckBox) view.findViewById(R.id.cb_option);
        this.title = (TextView) view.findViewById(R.id.txt_name);
        this.subtitle = (TextView) view.findViewById(R.id.txt_price);
        this.container = (LinearLayout) view.findViewById(R.id.ll_option);
        this.otherInput = (EditText) view.findViewById(R.id.et_other);
    }
}
