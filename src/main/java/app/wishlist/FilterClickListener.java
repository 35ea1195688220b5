/*
 * Handles a tap on one option row of an OptionAdapter. It marks that row as selected, clears any
 * free text kept for the previous selection, and asks the adapter to refresh. Both values of mode
 * run the same steps.
 */
package app.wishlist;

import android.view.View;

public final class FilterClickListener implements View.OnClickListener
{
    public final int mode;

    public final OptionAdapter owner;

    public final int position;

    public FilterClickListener(OptionAdapter owner, int position, int mode)
    {
        this.mode     = mode;
        this.owner    = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.mode)
        {
            case 0:
            {
                OptionAdapter adapter = this.owner;
                adapter.selectedPosition = this.position;
                // Clearing otherText here pairs with SearchTextWatcher, which only stores typed
                // text while its own row is the selected one.
                adapter.otherText        = "";
                adapter.refresh();
                return;
            }

            default:
            {
                OptionAdapter adapter = this.owner;
                adapter.selectedPosition = this.position;
                adapter.otherText        = "";
                adapter.refresh();
                return;
            }
        }
    }
}
