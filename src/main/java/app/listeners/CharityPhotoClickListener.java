/*
 * Handles two controls on the charity-item screen. Code 0 goes back. Any other code runs
 * FileHelper.prepare and, when storage permission is held, opens the charity photo-selection
 * screen. It then finishes the current form, so the form is not left on the back stack beneath the
 * picker.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.syrania.choli.buy.rent.Activity.AddCharityItemActivity;
import com.syrania.choli.buy.rent.GetImages.ACU_CharitySelectedPhotoActivity;
import com.syrania.choli.buy.rent.MyApplication;

import files.FileHelper;

public final class CharityPhotoClickListener implements View.OnClickListener {
    public final int action;
    public final AddCharityItemActivity activity;

    public CharityPhotoClickListener(AddCharityItemActivity addCharityItemActivity, int i) {
        this.action = i;
        this.activity = addCharityItemActivity;
    }

    @Override
    public final void onClick(View view) {
        AddCharityItemActivity addCharityItemActivity = this.activity;
        switch (this.action) {
            case 0:
                int i = AddCharityItemActivity.DEFAULT_FLAG;
                addCharityItemActivity.onBackPressed();
                return;
            default:
                int i2 = AddCharityItemActivity.DEFAULT_FLAG;
                // prepare asks for the missing permissions; the picker opens once they are granted.
                FileHelper.prepare(addCharityItemActivity);
                if (MyApplication.hasStoragePermission(addCharityItemActivity)) {
                    addCharityItemActivity.startActivity(new Intent(addCharityItemActivity, ACU_CharitySelectedPhotoActivity.class));
                    // After finish, pressing back from the picker does not return to this form
                    // instance.
                    addCharityItemActivity.finish();
                    return;
                }
                return;
        }
    }
}
