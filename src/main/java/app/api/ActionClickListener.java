/*
 * Click handler for the product list fragment's toolbar buttons, chosen by the index given at
 * construction. Index 0 only opens the navigation drawer at the start edge. Any other index first
 * starts AdminControlActivity and then opens the drawer as well. Both paths set the static
 * pendingResume flag shared through ProductListFragment.
 */
package app.api;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.syrania.choli.buy.rent.Activity.AdminControlActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final int index;
    public final ProductListFragment fragment;

    public ActionClickListener(ProductListFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                ProductListFragment.pendingResume = true;
                fragment.binding.drawerLayout.openDrawer(GravityCompat.START);
                return;
            default:
                ProductListFragment fragment = this.fragment;
                fragment.startActivity(new Intent(fragment.requireActivity(), AdminControlActivity.class));
                ProductListFragment.pendingResume = true;
                fragment.binding.drawerLayout.openDrawer(GravityCompat.START);
                return;
        }
    }
}
