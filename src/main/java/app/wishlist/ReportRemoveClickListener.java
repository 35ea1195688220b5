/*
 * Click handler for a seller row in AdminItemAdapter: mode 0 asks for confirmation before removing
 * that seller's reports, and any other mode opens the seller's page. The confirm dialog uses the
 * same theme and layout as the delete dialogs, and its Yes button hands the seller id to
 * ClickActionListener mode 6, which receives the adapter and the dialog too.
 */
package app.wishlist;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.listeners.ClickActionListener;
import app.ui.DismissClickListener;
import com.syrania.choli.buy.rent.Activity.Seller_Page;
import com.syrania.choli.buy.rent.R;

public final class ReportRemoveClickListener implements View.OnClickListener {
    public final AdminItemAdapter owner;
    public final String sellerId;
    public final int mode;

    public ReportRemoveClickListener(AdminItemAdapter adapter, String sellerId, int mode) {
        this.mode = mode;
        this.owner = adapter;
        this.sellerId = sellerId;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                Dialog dialog = new Dialog(this.owner.activity, 2132017915);
                dialog.setContentView(2131558619);
                // Not cancelable, so only Yes or No can close the dialog.
                dialog.setCancelable(false);

                TextView title      = dialog.findViewById(R.id.titleView);
                TextView message    = dialog.findViewById(R.id.messageView);
                Button positiveBtn  = dialog.findViewById(R.id.yesButton2);
                Button negativeBtn  = dialog.findViewById(R.id.noButton2);

                title.setText("Remove Report?");
                message.setText("Are you sure want to Remove Reports?");
                positiveBtn.setText("Yes");
                negativeBtn.setText("No");

                positiveBtn.setOnClickListener(new ClickActionListener(this.owner, dialog, this.sellerId, 6));
                // DismissClickListener mode 20 closes the dialog on No, so nothing is removed.
                negativeBtn.setOnClickListener(new DismissClickListener(dialog, 20));

                dialog.show();
                break;
            }
            default: {
                Intent intent = new Intent(this.owner.activity, Seller_Page.class);
                // The receiving activity has to read these exact keys, SELLER_ID and
                // SellerProfile, with false passed for the latter.
                intent.putExtra("SELLER_ID", this.sellerId);
                intent.putExtra("SellerProfile", false);
                this.owner.activity.startActivity(intent);
                break;
            }
        }
    }
}
