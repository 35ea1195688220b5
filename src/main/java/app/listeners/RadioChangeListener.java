/*
 * Records whether the sell radio button is checked on the add screen or the edit screen, with mode
 * choosing which screen it writes to.
 */
package app.listeners;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.syrania.choli.buy.rent.Activity.Add_Details;
import com.syrania.choli.buy.rent.Activity.Edit_Page;

import v4.BaseActivity;

// Tracks whether the "sell" option is checked on the add and edit screens.
public final class RadioChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final int mode;
    public final BaseActivity activity;
    public final RadioButton button;

    public RadioChangeListener(BaseActivity activity, RadioButton button, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (mode) {
            case 0 -> {
                Add_Details addDetails = (Add_Details) this.activity;
                // Mode 0, the add screen: when the checked id matches the stored button the item
                // is a sale with hint "Price", otherwise a rental with "Price Per Day", and
                // pricingEnabled is later sent as PRODUCT_isSell.
                addDetails.priceInput.setHint(i == button.getId() ? "Price" : "Price Per Day");
                addDetails.pricingEnabled = i == button.getId();
            }
            default -> {
                // Any other mode treats the activity as the edit page and stores only the flag.
                boolean isChecked = i == button.getId();
                ((Edit_Page)activity).isSell = isChecked;
            }
        }
    }
}
