/*
 * Handles the Yes button of a redeem confirmation dialog. It closes the dialog, then asks
 * RedeemAdapter to send the stored status for the stored redeem id.
 */
package app.wishlist;

import android.app.Dialog;
import android.view.View;

public final class ConfirmDialogListener implements View.OnClickListener {
    public final int switching_field;
    public final Dialog dialog;
    public final String redeemId;
    public final RedeemAdapter adapter;
    public final String status;

    public ConfirmDialogListener(RedeemAdapter redeemAdapter, Dialog dialog, String redeemId, int switchingField) {
        this.switching_field = switchingField;
        this.adapter = redeemAdapter;
        this.dialog = dialog;
        // Mode 1 maps to status rejected and every other mode to approved; the status is fixed
        // here, so onClick makes no further choice.
        switch (switchingField) {
            case 1:
                this.status = "rejected";
                this.redeemId = redeemId;
                break;
            default:
                this.status = "approved";
                this.redeemId = redeemId;
                break;
        }
    }

    @Override
    public final void onClick(View view) {
        // For either mode, the dialog is dismissed before the request is sent.
        switch (this.switching_field) {
            case 0:
                this.dialog.dismiss();
                RedeemAdapter.sendRedeemRequest(this.adapter, this.status, this.redeemId);
                break;
            default:
                this.dialog.dismiss();
                RedeemAdapter.sendRedeemRequest(this.adapter, this.status, this.redeemId);
                break;
        }
    }
}
