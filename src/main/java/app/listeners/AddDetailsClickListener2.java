/*
 * Handles the buttons of the add product screen, with one instance per button and the action code
 * choosing what a click does. Codes 0 and 1 move the image pager. Codes 2 and 3 step a counter,
 * kept in the activity's selectedSpinnerIndex and shown in titleLabel, within 0 to 36. Any other
 * code checks the form, copies the inputs into the activity's selected fields and opens
 * Items_Details_Page with everything as intent extras. All state lives on the shared Add_Details
 * instance, so listeners built for different buttons see each other's changes.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.syrania.choli.buy.rent.Activity.Add_Details;
import com.syrania.choli.buy.rent.Activity.Items_Details_Page;

// Image navigation, material count buttons and the "next" button of the add product screen.
public final class AddDetailsClickListener2 implements View.OnClickListener {
    /**
     * Codes 0 to 3 each have their own branch, and every other value, normally 4, falls through to
     * the submit branch.
     */
    public final int action;
    public final Add_Details activity;

    public AddDetailsClickListener2(Add_Details activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final Add_Details activity = this.activity;
        switch (action) {
            case 0 -> {
                activity.scrollToNextImage(v);
            }
            case 1 -> {
                activity.scrollToPreviousImage(v);
            }
            case 2 -> {
                // Lower bound is 0: at 1 a tap shows "0", and at 0 a tap leaves both the counter
                // and the label unchanged.
                if (activity.selectedSpinnerIndex > 0) {
                    activity.selectedSpinnerIndex--;
                    activity.titleLabel.setText(String.valueOf(activity.selectedSpinnerIndex));
                }
            }
            case 3 -> {
                // Upper bound is 36: at 35 a tap shows "36", and at 36 further taps do nothing.
                if (activity.selectedSpinnerIndex < 36) {
                    activity.selectedSpinnerIndex++;
                    activity.titleLabel.setText(String.valueOf(activity.selectedSpinnerIndex));
                }
            }
            default /*4*/ -> {
                Context obj = activity;
                // A null photoPaths means no images were picked, which shows the second toast
                // through activity.context instead of the activity itself.
                if (activity.photoPaths != null) {
                    String text = activity.titleInput.getText().toString().trim();
                    // Title, price and description must be non-blank after trimming, but quantity
                    // may be left empty.
                    if (!text.isEmpty() && !activity.priceInput.getText().toString().trim().isEmpty() && !activity.descriptionInput.getText().toString().trim().isEmpty()) {
                        // The stored values keep the untrimmed text, because only the emptiness
                        // check uses trim.
                        activity.selectedCategory = String.valueOf(activity.titleInput.getText());
                        activity.selectedSize = String.valueOf(activity.priceInput.getText());
                        activity.selectedAge = String.valueOf(activity.quantityInput.getText());
                        activity.selectedCondition = String.valueOf(activity.descriptionInput.getText());
                        // strip links and web addresses from the product details
                        activity.selectedCondition = activity.selectedCondition.replaceAll("(https?:\\/\\/|www\\.|(?:https?:\\/\\/)?(?:www\\.)?\\S+\\.(com|in|net|org|co|io|edu|gov|info|biz|tv|me|app|shop|online|site|xyz|club|store|tech|website|pro|media|news|digital|agency)\\S*)", "");
                        // An empty quantity becomes "0", so PRODUCT_DISCOUNT always carries a
                        // string, never an empty one.
                        if (activity.selectedAge.equals("") || activity.selectedAge.isEmpty()) {
                            activity.selectedAge = "0";
                        }
                        
                        // The photos and the two category lists travel in a Bundle of string
                        // lists, and the scalar fields follow as individual extras;
                        // selectedDuration and durationUnit are set elsewhere on the activity.
                        Intent i = new Intent(obj, Items_Details_Page.class);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("SELECT_PHOTO", activity.photoPaths);
                        bundle.putStringArrayList("CATE_ID", activity.categoryIds);
                        bundle.putStringArrayList("CATE_NAME", activity.categoryNames);
                        i.putExtras(bundle);
                        
                        i.putExtra("PRODUCT_NAME", activity.selectedCategory);
                        i.putExtra("PRODUCT_PRICE", activity.selectedSize);
                        i.putExtra("PRODUCT_DISCOUNT", activity.selectedAge);
                        i.putExtra("PRODUCT_DETAILS", activity.selectedCondition);
                        i.putExtra("PRODUCT_suitableFor", activity.selectedDuration);
                        // The counter is sent as text, for example "12", not as an int extra.
                        i.putExtra("PRODUCT_materialCount", String.valueOf(activity.selectedSpinnerIndex));
                        i.putExtra("PRODUCT_isSell", activity.pricingEnabled);
                        i.putExtra("PRODUCT_materialOffset", activity.durationUnit);
                        
                        obj.startActivity(i);
                    } else {
                        Toast.makeText(obj, "Please Enter Your Product All Details.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity.context, "Enter Your Product Images", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
