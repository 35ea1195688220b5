/*
 * Handles clicks on the product details screen. Code 0 goes back, and code 1 opens the age spinner
 * as if it were tapped. Any other code first runs FileHelper.prepare and then, only if storage
 * permission is already held, opens the photo-selection screen. That screen receives the
 * activity's category id and name lists as extras.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syrania.choli.buy.rent.Activity.Add_Details;
import com.syrania.choli.buy.rent.GetImages.ACU_SelectedPhotoActivity;
import com.syrania.choli.buy.rent.MyApplication;

import files.FileHelper;

public final class AddDetailsClickListener implements View.OnClickListener {
    public final int action;
    public final Add_Details details;

    public AddDetailsClickListener(Add_Details add_Details, int i) {
        this.action = i;
        this.details = add_Details;
    }

    @Override
    public final void onClick(View view) {
        Add_Details add_Details = this.details;
        switch (this.action) {
            case 0:
                int i = Add_Details.DEFAULT_FLAG;
                add_Details.onBackPressed();
                return;
            case 1:
                // performClick opens the spinner's dropdown, so a separate view can act as its
                // trigger.
                add_Details.ageSpinner.performClick();
                return;
            default:
                int i2 = Add_Details.DEFAULT_FLAG;
                FileHelper.prepare(add_Details);
                // Without permission nothing opens on this tap, and the user must tap again once
                // access is granted.
                if (MyApplication.hasStoragePermission(add_Details)) {
                    Intent intent = new Intent(add_Details, ACU_SelectedPhotoActivity.class);
                    Bundle bundle = new Bundle();
                    // The two lists travel under the keys CATEGORIES_ID and CATEGORIES_NAME in a
                    // single Bundle.
                    bundle.putStringArrayList("CATEGORIES_ID", add_Details.categoryIds);
                    bundle.putStringArrayList("CATEGORIES_NAME", add_Details.categoryNames);
                    intent.putExtras(bundle);
                    add_Details.startActivity(intent);
                    return;
                }
                return;
        }
    }
}
