package app.api;

import app.tabs.OnTabSelectedListener;
import app.tabs.TabItem;

public final class ChatTabListener implements OnTabSelectedListener {
    public final ChatFragment fragment;

    public ChatTabListener(ChatFragment chatFragment) {
        fragment = chatFragment;
    }

    /**
     * Positions 0, 1 and 2 map to all, buying and selling; any other position keeps the previous
     * type. Selection is cleared before the reload so it never spans tabs.
     */
    @Override
    public final void onTabSelected(TabItem tab) {
        int tabPosition = tab.position;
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
}
