/*
 * Handles the profile screen's clicks by an action code. Codes 0, 1 and 2 select the sell, buy and
 * charity tabs, 3 opens the profile editing page, and any other code shares the seller's page as
 * text. The tab cases set ProfileFragment.filterType first, because updateTabStyles, the
 * pull-to-refresh handler and the share branch all branch on that field.
 */
package app.api;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.text.ShareTextBuilder;

import com.syrania.choli.buy.rent.Activity.Profile_Page;

public final class ProfileClickListener implements View.OnClickListener {
    public final int action;
    public final ProfileFragment owner;

    public ProfileClickListener(ProfileFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ProfileFragment owner = this.owner;
                owner.filterType = "0";
                owner.updateTabStyles();
                // The sell tab sends isSell true and the buy tab below sends false; both post to
                // the same products endpoint.
                owner.loadProducts(true);
                break;
            case 1:
                ProfileFragment owner1 = this.owner;
                owner1.filterType = "1";
                owner1.updateTabStyles();
                owner1.loadProducts(false);
                break;
            case 2:
                ProfileFragment owner2 = this.owner;
                owner2.filterType = "2";
                owner2.updateTabStyles();
                owner2.loadCharities();
                break;
            case 3:
                Fragment owner3 = this.owner;
                Intent intent = new Intent(owner3.requireActivity(), Profile_Page.class);
                owner3.startActivity(intent);
                break;
            default:
                ProfileFragment owner4 = this.owner;
                String myPage = owner4.sellerId;
                String message;
                // Tabs "0" and "1" share the same collection text and tab "2" a charity text, each
                // with sellerId appended. Any other filterType shares an empty message.
                if (owner4.filterType.equals("0") || owner4.filterType.equals("1")) {
                    message = ShareTextBuilder.concat("🔥 Style That Speaks! 🔥\nDiscover the latest fashion trends with my exclusive collection. Find your perfect look today! 🛍️\n👉 https://marketplace.example/SellerPage?sellerID=", myPage);
                } else if (owner4.filterType.equals("2")) {
                    message = ShareTextBuilder.concatWithSuffix("Hey! I’ve listed some charity products on Marketplace. \n\nIf you're interested or know someone who might be, check out my catalog here: https://marketplace.example/CharityPage?sellerID=", myPage, "\n\nEvery purchase supports a good cause!");
                } else {
                    message = "";
                }

                // The implicit ACTION_SEND of type text/plain is wrapped in a chooser, so the user
                // picks the receiving app each time.
                Intent intent1 = new Intent();
                intent1.setAction(Intent.ACTION_SEND);
                intent1.setType("text/plain");
                intent1.putExtra(Intent.EXTRA_TEXT, message);
                owner4.startActivity(Intent.createChooser(intent1, "Share via"));
                break;
        }
    }
}
