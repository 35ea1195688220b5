package app.api;

import android.content.Intent;
import android.view.View;

import com.syrania.choli.buy.rent.Activity.AdminControlActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final int index;
    public final HomeFragment fragment;

    public ActionClickListener(HomeFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Index 0 only sets the flag and calls drawerLayout.q(); any other index also starts
        // AdminControlActivity first.
        switch (index) {
            case 0:
                HomeFragment.pendingResume = true;
                fragment.binding.drawerLayout.q();
                return;
            default:
                HomeFragment fragment = this.fragment;
                fragment.W(new Intent(fragment.P(), AdminControlActivity.class));
                HomeFragment.pendingResume = true;
                fragment.binding.drawerLayout.q();
                return;
        }
    }
}
