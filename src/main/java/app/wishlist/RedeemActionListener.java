/*
 * Handles the three actions on a redeem request row, chosen by switching_field: 0 opens an approve
 * confirmation, 1 opens a reject confirmation, and any other value opens the seller's page. Both
 * confirmation dialogs use one layout and differ only in their texts and in the mode given to
 * ConfirmDialogListener, which sends the request when Yes is pressed.
 */
package app.wishlist;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.ui.DismissClickListener;
import com.syrania.choli.buy.rent.Activity.Seller_Page;
import com.syrania.choli.buy.rent.Model.New.AdminRedeemResponse;
import com.syrania.choli.buy.rent.R;

public final class RedeemActionListener implements View.OnClickListener {
    public final int switching_field;
    public final RedeemAdapter adapter;
    public final AdminRedeemResponse.RedeemItem redeemItem;

    public RedeemActionListener(RedeemAdapter redeemAdapter, AdminRedeemResponse.RedeemItem redeemItem, int switchingField) {
        this.switching_field = switchingField;
        this.adapter = redeemAdapter;
        this.redeemItem = redeemItem;
    }

    @Override
    public final void onClick(View view) {
        int action = this.switching_field;
        RedeemAdapter redeemAdapter = this.adapter;
        AdminRedeemResponse.RedeemItem redeemItem = this.redeemItem;
        switch (action) {
            case 0:
                String approveId = redeemItem.get_id();
                final Dialog approveDialog = new Dialog(redeemAdapter.context, 2132017915);
                // The content view must be set before findViewById, because the lookups search
                // that inflated layout.
                approveDialog.setContentView(2131558619);
                // The dialog is not cancelable, so the back key and outside taps cannot close it;
                // only Yes or No can.
                approveDialog.setCancelable(false);
                TextView approveHeading = (TextView) approveDialog.findViewById(R.id.titleView);
                TextView approveMessage = (TextView) approveDialog.findViewById(R.id.messageView);
                Button approveYes = (Button) approveDialog.findViewById(R.id.yesButton2);
                Button approveNo = (Button) approveDialog.findViewById(R.id.noButton2);
                approveHeading.setText("Approved?");
                approveMessage.setText("Are you sure want to Approved this Redeem Request?");
                approveYes.setText("Yes");
                approveNo.setText("No");
                // Mode 0 makes ConfirmDialogListener send status approved for this id.
                approveYes.setOnClickListener(new ConfirmDialogListener(redeemAdapter, approveDialog, approveId, 0));
                approveNo.setOnClickListener(new DismissClickListener(approveDialog, 14));
                approveDialog.show();
                return;
            case 1:
                String rejectId = redeemItem.get_id();
                final Dialog rejectDialog = new Dialog(redeemAdapter.context, 2132017915);
                rejectDialog.setContentView(2131558619);
                rejectDialog.setCancelable(false);
                TextView rejectHeading = (TextView) rejectDialog.findViewById(R.id.titleView);
                TextView rejectMessage = (TextView) rejectDialog.findViewById(R.id.messageView);
                Button rejectYes = (Button) rejectDialog.findViewById(R.id.yesButton2);
                Button rejectNo = (Button) rejectDialog.findViewById(R.id.noButton2);
                rejectHeading.setText("Rejected?");
                rejectMessage.setText("Are you sure want to Rejected this Redeem Request?");
                rejectYes.setText("Yes");
                rejectNo.setText("No");
                // Mode 1 makes ConfirmDialogListener send status rejected.
                rejectYes.setOnClickListener(new ConfirmDialogListener(redeemAdapter, rejectDialog, rejectId, 1));
                rejectNo.setOnClickListener(new DismissClickListener(rejectDialog, 15));
                rejectDialog.show();
                return;
            default:
                Intent intent = new Intent(redeemAdapter.context, (Class<?>) Seller_Page.class);
                // The seller is identified by the request's user id, not by the redeem id.
                intent.putExtra("SELLER_ID", redeemItem.getUser_id());
                intent.putExtra("SellerProfile", false);
                redeemAdapter.context.startActivity(intent);
                return;
        }
    }
}
