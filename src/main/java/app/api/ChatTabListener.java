/*
 * Maps the chosen tab's position to ChatFragment.productType (0 all, 1 buying, 2 selling), then
 * clears any selection and reloads the list. The filter is set first, so the reload sends the new
 * value.
 */
package app.api;

import com.google.android.material.tabs.TabLayout;

public final class ChatTabListener implements TabLayout.OnTabSelectedListener {
    public final ChatFragment fragment;

    public ChatTabListener(ChatFragment chatFragment) {
        fragment = chatFragment;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int tabPosition = tab.getPosition();
        // Any other position leaves productType unchanged but still clears the selection and
        // reloads.
        if (tabPosition == 0) {
            fragment.productType = "all";
        } else if (tabPosition == 1) {
            fragment.productType = "buying";
        } else if (tabPosition == 2) {
            fragment.productType = "selling";
        }
        fragment.adapter.clearSelection();
        fragment.hideSelectionToolbar();
        fragment.loadUserChats();
    }

    /** Only choosing a tab reloads the list; leaving or re-choosing one changes nothing. */
    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
