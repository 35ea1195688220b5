/*
 * Click handler for the edit page. Mode 0 acts like the back button, and any other mode opens the
 * size spinner.
 */
package app.listeners;

import android.view.View;

import com.syrania.choli.buy.rent.Activity.Edit_Page;

public final class EditPageClickListener implements View.OnClickListener {
    public final int mode;
    public final Edit_Page page;

    public EditPageClickListener(Edit_Page page, int mode) {
        this.mode = mode;
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        Edit_Page page = this.page;
        switch (this.mode) {
            case 0:
                int defaultValue = Edit_Page.DEFAULT_VALUE;
                page.onBackPressed();
                break;
            default:
                // performClick on the Spinner opens its choices as if the user had tapped it.
                page.sizeSpinner.performClick();
                break;
        }
    }
}
