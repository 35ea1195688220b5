package handlers;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.syrania.choli.buy.rent.Activity.Add_Details;
import com.syrania.choli.buy.rent.Activity.Categories;
import com.syrania.choli.buy.rent.Activity.Edit_Categories;
import com.syrania.choli.buy.rent.Activity.Items_Details_Page;
import com.syrania.choli.buy.rent.Activity.Seller_Page;
import com.syrania.choli.buy.rent.GetImages.Edit_Select_Photo;
import com.syrania.choli.buy.rent.Model.IdName;
import com.syrania.choli.buy.rent.R;

import java.util.ArrayList;

import app.listeners.ClickActionListener;
import app.wishlist.ImageAdapter;
import app.wishlist.ImageListAdapter;

/**
 * Click dispatcher new(kind, owner); page is the owner. 9 Categories "next" (to Add_Details with
 * the picked category), 10 Edit_Categories "next" (to Edit_Select_Photo with the product being
 * edited), 11 a photo card of Items_Details_Page (opens the full-size pager at that photo),
 * 12 Seller_Page "rate the seller" dialog, 14/15 a tile of ImageListAdapter/ImageAdapter (hands
 * the click to the adapter's listener).
 */
public final class ImageClickListener implements View.OnClickListener {
    public final int kind;
    public final Object page;

    public ImageClickListener(int kind, Object page) {
        this.kind = kind;
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 9: {
                Categories activity = (Categories) this.page;
                ArrayList<String> ids = new ArrayList<>();
                ArrayList<String> names = new ArrayList<>();
                collectSelected(activity.categories, ids, names);
                if (ids.isEmpty()) {
                    Toast.makeText(activity, "Please Select Category.", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(activity, Add_Details.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("CATEGORIES_ID", ids);
                bundle.putStringArrayList("CATEGORIES_NAME", names);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                return;
            }
            case 10: {
                Edit_Categories activity = (Edit_Categories) this.page;
                ArrayList<String> ids = new ArrayList<>();
                collectSelected(activity.categories, ids, new ArrayList<>());
                if (ids.isEmpty()) {
                    Toast.makeText(activity, "Please Select Category.", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(activity, Edit_Select_Photo.class);
                intent.putStringArrayListExtra("EDIT_CATE_ID", ids);
                intent.putStringArrayListExtra("EDIT_SELECT_PHOTO", activity.selectedPhotos);
                intent.putExtra("EDIT_PRODUCT_ID", activity.productId);
                intent.putExtra("EDIT_PRODUCT_NAME", activity.productName);
                intent.putExtra("EDIT_PRODUCT_PRICE", activity.productPrice);
                intent.putExtra("EDIT_PRODUCT_MRP", activity.productMrp);
                intent.putExtra("EDIT_PRODUCT_DISCOUNT", activity.productDiscount);
                intent.putExtra("EDIT_PRODUCT_DETAILS", activity.productDetails);
                intent.putExtra("EDIT_PRODUCT_suitableFor", activity.suitableFor);
                intent.putExtra("EDIT_PRODUCT_materialCount", activity.materialCount);
                intent.putExtra("EDIT_PRODUCT_isSell", activity.isSell);
                intent.putExtra("EDIT_PRODUCT_materialOffset", activity.materialOffset);
                activity.startActivity(intent);
                return;
            }
            case 11: {
                // pageIndex follows the card centred in the slider.
                Items_Details_Page activity = (Items_Details_Page) this.page;
                activity.photoPager.setCurrentItem(activity.pageIndex, false);
                activity.detailsPanel.setVisibility(View.VISIBLE);
                return;
            }
            case 12: {
                Seller_Page activity = (Seller_Page) this.page;
                Dialog dialog = new Dialog(activity, R.style.custom_dialog_blur);
                dialog.setContentView(R.layout.dialog_rating);
                AppCompatRatingBar ratingBar = dialog.findViewById(R.id.rating_bar);
                // ClickActionListener 0 sends the rating and closes the dialog.
                dialog.findViewById(R.id.rating_submit).setOnClickListener(new ClickActionListener(this, ratingBar, dialog, 0));
                dialog.findViewById(R.id.rating_cancel).setOnClickListener(v -> dialog.dismiss());
                dialog.show();
                return;
            }
            case 14:
                ((ImageListAdapter) this.page).clickListener.onClick(view);
                return;
            case 15:
                ((ImageAdapter) this.page).clickListener.onClick(view);
                return;
            default:
                throw new IllegalArgumentException("ImageClickListener kind " + this.kind);
        }
    }

    /**
     * Ids and names of the categories whose selected flag is set, in list order.
     */
    public static void collectSelected(ArrayList<?> categories, ArrayList<String> ids, ArrayList<String> names) {
        for (Object item : categories) {
            IdName category = (IdName) item;
            if (category.selected) {
                ids.add(category.getId());
                names.add(category.getName());
            }
        }
    }
}
