/*
 * Supplies dropdown rows built by ArrayAdapter from a fixed row layout, then re-pads them so the
 * first and last rows get different vertical spacing from the middle ones.
 */
package app.wishlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public final class PaddedDropdownAdapter extends ArrayAdapter
{
    public final Context context;
    public final List items;

    public PaddedDropdownAdapter(Context context, List<String> items)
    {
        super(context, 2131558608, items);
        this.context = context;
        this.items   = items;
    }

    @Override
    public final View getDropDownView(int position, View view, ViewGroup parent)
    {
        View dropDownView = super.getDropDownView(position, view, parent);

        Context ctx = this.context;
        // Both dimensions are read on every call and truncated to whole pixels by the int cast.
        int topPadding    = (int) ctx.getResources().getDimension(2131165195);
        int bottomPadding = (int) ctx.getResources().getDimension(2131165671);

        // Example with three items: row 0 gets topPadding above and bottomPadding below, row 2
        // gets them the other way round, and row 1 gets bottomPadding on both sides. With one item
        // only this first branch runs. Left and right padding stay as they were.
        if (position == 0)
        {
            dropDownView.setPadding(dropDownView.getPaddingLeft(), topPadding,
                    dropDownView.getPaddingRight(), bottomPadding);
        }
        else if (position == this.items.size() - 1)
        {
            dropDownView.setPadding(dropDownView.getPaddingLeft(), bottomPadding,
                    dropDownView.getPaddingRight(), topPadding);
        }
        else
        {
            dropDownView.setPadding(dropDownView.getPaddingLeft(), bottomPadding,
                    dropDownView.getPaddingRight(), bottomPadding);
        }
        return dropDownView;
    }
}
