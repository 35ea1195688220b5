/*
 * Handles clicks on the chat list screen by an action code fixed at construction. Codes 0 and 1
 * act on the current selection, 2 asks to add the selection to favourites or remove it, 3 opens
 * the history screen, and 4, 5, 6 and any other value switch the listed tab. The tab cases write
 * the ChatFragment's tradeType before reloading, and case 2 reads that field back, so the tab last
 * chosen decides whether favourites are added or removed.
 */
package app.api;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.syrania.choli.buy.rent.Activity.History_Activity;

import app.listeners.ActionListener;

import app.listeners.ItemSelectListener;

public final class ChatActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; any value other than 0 to 6 takes the default branch.
     */
    public final int action;
    public final ChatFragment owner;

    public ChatActionClickListener(ChatFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {

            // Cancel selection mode
            case 0:
                ChatFragment owner = this.owner;
                owner.hideSelectionToolbar();
                owner.adapter.clearSelection();
                break;

                // Delete selected items
            case 1:
                ChatFragment owner2 = this.owner;
                // Nothing is deleted here. The request goes through showConfirmDialog, with
                // ChatDialogAction code 0 as its listener.
                owner2.showConfirmDialog(
                        "Are you sure you want to delete selected items?",
                        new ChatDialogAction(owner2, 0)
                );
                break;

                // Add/Remove favourite
            case 2:
                ChatFragment owner3 = this.owner;
                String message;
                ActionListener listener;

                // On the "favorite" tab the dialog offers removal through ItemSelectListener code
                // 9. On every other tab it offers adding through ChatDialogAction code 1.
                if (owner3.tradeType.equals("favorite")) {
                    message = "Are you sure you want to remove selected items from the favourite?";
                    listener = new ItemSelectListener(9, owner3);
                } else {
                    message = "Are you sure you want to add selected items to the favourite?";
                    listener = new ChatDialogAction(owner3, 1);
                }

                owner3.showConfirmDialog(message, listener);
                break;

                // Open history
            case 3:
                Fragment owner4 = this.owner;
                Intent intent = new Intent(owner4.requireActivity(), History_Activity.class);
                owner4.startActivity(intent);
                break;

                // Load ALL chats tab
            case 4:
                ChatFragment owner5 = this.owner;
                // The divider is hidden for the all and unread tabs and shown for the favourite
                // and unactive tabs.
                owner5.binding.divider.setVisibility(View.GONE);

                // The adapter can be null here. When it exists, any selection made on the previous
                // tab is cleared and its toolbar hidden, so that selection does not stay active
                // after the switch.
                if (owner5.adapter != null) {
                    owner5.adapter.clearSelection();
                    owner5.hideSelectionToolbar();
                }

                // tradeType changes before loadUserChats runs, so the reload and any later
                // favourite action see the new tab.
                owner5.tradeType = "all";
                owner5.highlightTab(owner5.binding.titleText);
                owner5.loadUserChats();
                break;

                // Load UNREAD chats tab
            case 5:
                ChatFragment owner6 = this.owner;
                owner6.binding.divider.setVisibility(View.GONE);

                if (owner6.adapter != null) {
                    owner6.adapter.clearSelection();
                    owner6.hideSelectionToolbar();
                }

                owner6.tradeType = "unread";
                owner6.highlightTab(owner6.binding.actionText);
                owner6.loadUserChats();
                break;

                // Load FAVORITE chats tab
            case 6:
                ChatFragment owner7 = this.owner;
                owner7.binding.divider.setVisibility(View.VISIBLE);

                if (owner7.adapter != null) {
                    owner7.adapter.clearSelection();
                    owner7.hideSelectionToolbar();
                }

                owner7.tradeType = "favorite";
                owner7.highlightTab(owner7.binding.subtitleText);
                owner7.loadUserChats();
                break;

                // Load UNACTIVE chats tab
            default:
                ChatFragment owner8 = this.owner;
                owner8.binding.divider.setVisibility(View.VISIBLE);

                if (owner8.adapter != null) {
                    owner8.adapter.clearSelection();
                    owner8.hideSelectionToolbar();
                }

                // This branch is reached by any action code not handled above, not only 7.
                owner8.tradeType = "unactive";
                owner8.highlightTab(owner8.binding.priceText);
                owner8.loadUserChats();
                break;
        }
    }
}
