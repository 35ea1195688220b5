package n;

import android.view.View;
import android.widget.AdapterView;

import com.syrania.choli.buy.rent.Activity.Add_Details;
import com.syrania.choli.buy.rent.Activity.Edit_Page;

/**
 * The "suitable for" (age range / size) spinner of the listing forms. The picked position is kept
 * as the 1-based code the backend stores ("1".."10"): kind 2 on Add_Details (selectedDuration,
 * sent on as PRODUCT_suitableFor), kind 3 on Edit_Page (suitableFor).
 */
public final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public final int kind;
    public final Object owner;

    public SpinnerItemSelectedListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String code = String.valueOf(position + 1);
        if (kind == 2) {
            ((Add_Details) owner).selectedDuration = code;
        } else {
            ((Edit_Page) owner).suitableFor = code;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
