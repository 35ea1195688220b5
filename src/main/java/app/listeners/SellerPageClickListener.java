/*
 * Handles every clickable control on the seller page, choosing a branch by action code. Codes 1 to
 * 3 switch tabs: each writes tabState and then reloads that tab's content. The refresh callback
 * reads tabState again to repeat the same load. Code 4 shares a text link, code 5 asks before
 * blocking, code 6 opens the report screen, and code 7 and above show or hide the popup menu.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syrania.choli.buy.rent.Activity.ReportActivity;
import com.syrania.choli.buy.rent.Activity.Seller_Page;
import com.syrania.choli.buy.rent.R;

import app.text.ShareTextBuilder;
import app.ui.ActionClickListener;
import app.ui.DismissClickListener;

public final class SellerPageClickListener implements View.OnClickListener {
    public final int action;
    public final Seller_Page page;

    public SellerPageClickListener(Seller_Page page, int action) {
        this.action = action;
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        Seller_Page page = this.page;
        switch (this.action) {
            case 0:
                boolean z = Seller_Page.needsLoad;
                page.onBackPressed();
                return;
            case 1:
                // tabState is set first so that the colour update and any later pull-to-refresh
                // both see the newly chosen tab.
                page.tabState = "0";
                page.updateTabColors();
                page.loadSellerProducts(page.sellerId, true);
                return;
            case 2:
                page.tabState = "1";
                page.updateTabColors();
                // Tabs "0" and "1" share one loader and differ only in the boolean flag passed to
                // it.
                page.loadSellerProducts(page.sellerId, false);
                return;
            case 3:
                page.tabState = "2";
                page.updateTabColors();
                page.loadCharities(page.sellerId);
                return;
            case 4:
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.setType("text/plain");
                String str = page.sellerId;
                // ShareTextBuilder.concat appends the seller id to the end of the message, right
                // after the link's sellerID parameter.
                intent.putExtra("android.intent.extra.TEXT", ShareTextBuilder.concat("🛍️ You Need to Check This Out! 🛍️\nI just found an amazing collection on Brightwear! Stylish, affordable, and perfect for any occasion. Don’t miss out! 😍\n👉 https://brightwear.example/SellerPage?sellerID=", str));
                page.startActivity(Intent.createChooser(intent, "Share via"));
                return;
            case 5:
                boolean z2 = Seller_Page.needsLoad;
                Dialog dialog = new Dialog(page, 2132017915);
                dialog.setContentView(2131558619);
                // A non-cancelable dialog ignores back presses and outside taps, so only the two
                // buttons can close it.
                dialog.setCancelable(false);
                TextView textView = (TextView) dialog.findViewById(R.id.titleView);
                TextView textView2 = (TextView) dialog.findViewById(R.id.messageView);
                Button button = (Button) dialog.findViewById(R.id.yesButton2);
                Button button2 = (Button) dialog.findViewById(R.id.noButton2);
                textView.setText("Block Seller?");
                textView2.setText("Are you sure want to block seller account?");
                button2.setText("No");
                button.setText("Yes");
                button2.setOnClickListener(new DismissClickListener(dialog, 10));
                // The "No" button only dismisses the dialog; the "Yes" handler receives both the
                // page and the dialog, so it can act and then close it.
                button.setOnClickListener(new ActionClickListener(12, page, dialog));
                dialog.show();
                return;
            case 6:
                boolean z3 = Seller_Page.needsLoad;
                Intent intent2 = new Intent(page, ReportActivity.class);
                intent2.putExtra("SELLER_ID", page.sellerId);
                page.startActivity(intent2);
                return;
            case 7:
                // The popup opens only for role "10"; for any other role this tap does nothing.
                if (page.userRole.equals("10")) {
                    page.popupLayout.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            default:
                // Every code above 7 hides the popup.
                page.popupLayout.setVisibility(View.GONE);
                return;
        }
    }
}
