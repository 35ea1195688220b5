// Stands in for material's DropdownMenuEndIconDelegate (the arrow end icon of an exposed drop-down).
package app.textfield;

import android.widget.AutoCompleteTextView;

/** The drop-down arrow of an exposed drop-down field: a tap opens the list, or closes it. */
public final class SearchSheet {
    public final AutoCompleteTextView field;

    public SearchSheet(AutoCompleteTextView field) {
        this.field = field;
    }

    public void onEndIconClick() {
        if (field.isPopupShowing()) {
            field.dismissDropDown();
        } else {
            field.requestFocus();
            field.showDropDown();
        }
    }
}
