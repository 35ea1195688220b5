/*
 * Handles clicks on item action buttons: modes 0 and 1 open a confirm-delete dialog for an item
 * and close the popup menu that launched it, and any other mode opens a prefilled account-blocked
 * message to a user in WhatsApp or WhatsApp Business, falling back to a toast. In the delete
 * dialogs the Yes button hands the item id to ClickActionListener, and the No button's
 * DismissClickListener closes the dialog. The owner, data and extra fields are untyped and cast
 * per mode, so a mode that doesn't match the objects passed in fails only at click time, with
 * ClassCastException.
 */
package app.wishlist;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ClickActionListener;
import app.ui.DismissClickListener;
import com.syrania.choli.buy.rent.Model.CharityItem;
import com.syrania.choli.buy.rent.R;
import app.text.ShareTextBuilder;

public final class ItemActionClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter owner;
    public final Object data;
    public final Object extra;
    public final int mode;

    public ItemActionClickListener(RecyclerView.Adapter adapter, Object data, Object extra, int mode) {
        this.mode = mode;
        this.owner = adapter;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 expects a CharityListAdapter, a CharityItem and a PopupWindow. Mode 1 expects the
        // same with a SellerPageAdapter. Any other mode expects an AdminItemAdapter2 (blocked users), the user's
        // name and a phone number.
        switch (this.mode) {
            case 0: {
                String itemId = ((CharityItem) this.data).id;
                // A new dialog is built on each click; the layout has to contain the four views
                // looked up below, or findViewById returns null and the setText calls throw.
                Dialog dialog = new Dialog(((CharityListAdapter) this.owner).host.requireActivity(), 2132017915);
                dialog.setContentView(2131558619);
                // Not cancelable, so the back button or a tap outside won't close it; only the Yes
                // or No button can.
                dialog.setCancelable(false);

                TextView title      = dialog.findViewById(R.id.titleView);
                TextView message    = dialog.findViewById(R.id.messageView);
                Button positiveBtn  = dialog.findViewById(R.id.yesButton2);
                Button negativeBtn  = dialog.findViewById(R.id.noButton2);

                title.setText("Delete?");
                message.setText("Are you sure want to Delete this item?");
                positiveBtn.setText("Yes");
                negativeBtn.setText("No");

                // ClickActionListener mode 2 takes this adapter, the dialog and the item id for
                // the delete; case 1 passes mode 3 with the seller-page adapter instead.
                positiveBtn.setOnClickListener(new ClickActionListener((CharityListAdapter) this.owner, dialog, itemId, 2));
                negativeBtn.setOnClickListener(new DismissClickListener(dialog, 17));

                dialog.show();
                ((PopupWindow) this.extra).dismiss();
                return;
            }
            case 1: {
                String itemId = ((CharityItem) this.data).id;
                Dialog dialog = new Dialog(((SellerPageAdapter) this.owner).activity, 2132017915);
                dialog.setContentView(2131558619);
                dialog.setCancelable(false);

                TextView title      = dialog.findViewById(R.id.titleView);
                TextView message    = dialog.findViewById(R.id.messageView);
                Button positiveBtn  = dialog.findViewById(R.id.yesButton2);
                Button negativeBtn  = dialog.findViewById(R.id.noButton2);

                title.setText("Delete?");
                message.setText("Are you sure want to Delete this item?");
                positiveBtn.setText("Yes");
                negativeBtn.setText("No");

                positiveBtn.setOnClickListener(new ClickActionListener((SellerPageAdapter) this.owner, dialog, itemId, 3));
                negativeBtn.setOnClickListener(new DismissClickListener(dialog, 18));

                dialog.show();
                ((PopupWindow) this.extra).dismiss();
                return;
            }
            default: {
                String phone = (String) this.extra;
                // The greeting, the user's name from data and the fixed notice text are passed to
                // ShareTextBuilder.build to form the message.
                String message = ShareTextBuilder.build(new StringBuilder("Hi "),
                        (String) this.data,
                        ",\n\nYour Brightloom account has been blocked for not following our Community Standards. " +
                                "You can only use the app as a guest.\n\nIf you want to regain access, please follow our " +
                                "guidelines. For any questions, contact us at [Support@Brightloom.example].\n\nThanks,\nBrightloom Support Team");
                // Country code prefix for the WhatsApp number
                String number = "91" + phone;

                // Each package is probed on its own; getPackageInfo throws NameNotFoundException
                // when a package is absent, which leaves that flag false.
                boolean waInstalled = false, waBusinessInstalled = false;
                try {
                    ((AdminItemAdapter2) this.owner).activity.getPackageManager().getPackageInfo("com.whatsapp", 1);
                    waInstalled = true;
                } catch (PackageManager.NameNotFoundException ignored) {}

                try {
                    ((AdminItemAdapter2) this.owner).activity.getPackageManager().getPackageInfo("com.whatsapp.w4b", 1);
                    waBusinessInstalled = true;
                } catch (PackageManager.NameNotFoundException ignored) {}

                Context context = ((AdminItemAdapter2) this.owner).activity;
                if (waInstalled || waBusinessInstalled) {
                    try {
                        // The message is URL-encoded so its spaces and newlines survive in the
                        // text parameter; a phone of 9876543210 gives phone=919876543210.
                        String url = "https://api.whatsapp.com/send?phone=" + number + "&text=" + Uri.encode(message);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        // Plain WhatsApp wins when both apps are installed; setPackage pins the
                        // intent to that app so no other handler for the link is offered.
                        if (waInstalled) {
                            intent.setPackage("com.whatsapp");
                        } else {
                            intent.setPackage("com.whatsapp.w4b");
                        }
                        context.startActivity(intent);
                        // Returning here skips the toast once the chat has opened.
                        return;
                    } catch (ActivityNotFoundException ignored) {}
                }

                if (waInstalled || waBusinessInstalled) message = "WhatsApp is not installed.";
                else message = "Neither WhatsApp nor WhatsApp Business is installed.";

                // Reached when neither app is installed or when startActivity threw
                // ActivityNotFoundException.
                Toast.makeText(context, message, 0).show();
            }
        }
    }
}
