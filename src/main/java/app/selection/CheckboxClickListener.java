/*
 * One listener is built per row, holding the row's adapter, position and kind. onClick casts the
 * adapter according to kind: kind 1 needs a MenuAdapter, and any other kind needs a
 * CategorySelectAdapter. For menu rows, the stored position picks which screen the fragment
 * starts. For category rows, it indexes the adapter's categories list.
 */
package app.selection;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import app.api.MenuAdapter;
import app.api.ProductListFragment;
import app.ui.ActionClickListener;
import app.ui.DismissClickListener;
import app.wishlist.CategorySelectAdapter;

import com.syrania.choli.buy.rent.Activity.CharityActivity;
import com.syrania.choli.buy.rent.Activity.Profile_Page;
import com.syrania.choli.buy.rent.Activity.RewardActivity;
import com.syrania.choli.buy.rent.Activity.SettingActivity;
import com.syrania.choli.buy.rent.Model.New.CategoriesModel;
import com.syrania.choli.buy.rent.R;

/**
 * Row click of two lists, picked by kind. Kind 1: a drawer menu row of the home screen (MenuAdapter;
 * position 0 My Profile, 1 Charity, 2 Setting, 3 Reward, 4 LogOut with a confirm dialog). Kind 2:
 * a category check box of the filter panel (CategorySelectAdapter) storing its state in the model.
 */
public final class CheckboxClickListener implements View.OnClickListener {
    /**
     * Typed as Object because its class depends on kind; a mismatched pair fails with a
     * ClassCastException only when the row is clicked.
     */
    public final Object adapter;
    /**
     * Captured when the listener is made. If the list changes without a rebind, the click acts on
     * whatever row now sits at that index.
     */
    public final int position;
    public final int kind;

    public CheckboxClickListener(Object adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 1: {
                ProductListFragment fragment = ((MenuAdapter) adapter).fragment;
                switch (position) {
                    case 0:
                        fragment.startActivity(new Intent(fragment.requireActivity(), Profile_Page.class));
                        break;
                    case 1:
                        fragment.startActivity(new Intent(fragment.requireActivity(), CharityActivity.class));
                        break;
                    case 2:
                        fragment.startActivity(new Intent(fragment.requireActivity(), SettingActivity.class));
                        break;
                    case 3:
                        fragment.startActivity(new Intent(fragment.requireActivity(), RewardActivity.class));
                        break;
                    // Every position outside 0 to 3 lands here, so position 4 and any higher index
                    // open the logout confirmation.
                    default: {
                        Dialog dialog = new Dialog(fragment.requireActivity(), R.style.DialogTheme);
                        dialog.setContentView(R.layout.dialog_popop);
                        // Back presses and outside taps don't dismiss the dialog, which leaves the
                        // choice to the two buttons.
                        dialog.setCancelable(false);
                        TextView title = dialog.findViewById(R.id.titleTextView);
                        TextView message = dialog.findViewById(R.id.messageTextView);
                        Button yes = dialog.findViewById(R.id.positiveButton);
                        Button no = dialog.findViewById(R.id.negativeButton);
                        title.setText("LogOut?");
                        message.setText("Are you sure want to LogOut?");
                        yes.setText("Yes");
                        no.setText("No");
                        yes.setOnClickListener(new ActionClickListener(1, fragment, dialog));
                        no.setOnClickListener(new DismissClickListener(dialog, 1));
                        dialog.show();
                        break;
                    }
                }
                break;
            }
            default: {
                // The model keeps the tick; an unticked category also leaves the stored selection,
                // which would otherwise tick it again on the next bind.
                CategorySelectAdapter categories = (CategorySelectAdapter) adapter;
                CategoriesModel model = (CategoriesModel) categories.categories.get(position);
                // v is the CheckBox itself, and the click has already toggled it, so isChecked()
                // returns the new state.
                boolean checked = ((CheckBox) v).isChecked();
                model.setSelected(checked);
                if (!checked && categories.selectedIds != null) {
                    // Ids match ignoring case; for example, model id "AB12" removes a stored
                    // "ab12". Only unticking changes selectedIds here, since ticking adds nothing
                    // to it.
                    categories.selectedIds.removeIf(id -> model.getId().equalsIgnoreCase((String) id));
                }
                break;
            }
        }
    }
}
