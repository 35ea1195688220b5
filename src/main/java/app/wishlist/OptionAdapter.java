/*
 * Lists LabelValue options, each with a checkbox, and allows one selection at a time through
 * selectedPosition. While an option labelled "Other" is selected, a text field is shown under it.
 * Row and checkbox clicks go to FilterClickListener in modes 0 and 1, and typing goes to
 * SearchTextWatcher, each given the adapter and the row position. refresh rebinds all rows.
 */
package app.wishlist;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.syrania.choli.buy.rent.Model.LabelValue;
import com.syrania.choli.buy.rent.R;

import java.util.List;

public final class OptionAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * -1 means nothing is selected.
     */
    public int selectedPosition;
    /**
     * Free text for the "Other" option, shared by all rows. Starts empty.
     */
    public String otherText;
    public final List options;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.options.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OptionViewHolder holder2 = (OptionViewHolder) holder;
        LabelValue sizeItem = (LabelValue) this.options.get(position);
        holder2.title.setText(sizeItem.label);
        holder2.subtitle.setText(sizeItem.value);
        holder2.checkBox.setChecked(this.selectedPosition == position);
        // The previous watcher is kept in the view's tag and removed first. Otherwise a recycled
        // EditText would collect watchers, and the setText below would fire them with old
        // positions.
        Object oldWatcher = holder2.otherInput.getTag();
        if (oldWatcher instanceof TextWatcher) {
            holder2.otherInput.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // Matched case-insensitively, so "other" and "OTHER" also get the text field.
        if (sizeItem.label.equalsIgnoreCase("Other")) {
            EditText editText = holder2.otherInput;
            editText.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
            editText.setText(otherText);
        } else {
            holder2.otherInput.setVisibility(View.GONE);
        }

        holder2.container.setOnClickListener(new FilterClickListener(this, position, 0));

        holder2.checkBox.setOnClickListener(new FilterClickListener(this, position, 1));
        SearchTextWatcher watcher = new SearchTextWatcher(this, position);
        holder2.otherInput.addTextChangedListener(watcher);
        // Added after setText, so filling in otherText during bind does not reach the new watcher.
        holder2.otherInput.setTag(watcher);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionViewHolder(LayoutInflater.from(this.context).inflate(R.layout.row_select_option,
                parent, false));
    }

    public OptionAdapter(Context context, List<LabelValue> options) {
        this.selectedPosition = -1;
        this.otherText = "";
        this.context = context;
        this.options = options;
    }

    /** Rebinds every row after the list or the selection changed. */
    public final void refresh() {
        notifyDataSetChanged();
    }
}
