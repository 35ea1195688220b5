/*
 * Copies text typed into an option row's field into its OptionAdapter's otherText, but only while
 * that row is the selected one.
 */
package app.wishlist;

import android.text.Editable;
import android.text.TextWatcher;

public final class SearchTextWatcher implements TextWatcher
{
    public final OptionAdapter owner;
    public final int position;

    public SearchTextWatcher(OptionAdapter owner, int position)
    {
        this.owner    = owner;
        this.position = position;
    }

    @Override
    public final void afterTextChanged(Editable editable) {}

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // Text typed into any other row is dropped, and FilterClickListener clears otherText
        // whenever the selection changes.
        if (this.owner.selectedPosition == this.position)
        {
            this.owner.otherText = s.toString();
        }
    }
}
