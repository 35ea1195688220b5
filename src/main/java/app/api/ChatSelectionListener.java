/*
 * Adapter selection callback that stores the selected set on the fragment and switches the header.
 * A non-empty set shows the selection toolbar in place of the normal header. An empty set clears
 * the adapter's selection and restores the header through hideSelectionToolbar.
 */
package app.api;

import android.util.Log;
import android.view.View;

import java.util.Set;

import app.listeners.ChatListener;

public final class ChatSelectionListener implements ChatListener {
    public final ChatFragment fragment;

    public ChatSelectionListener(ChatFragment chatFragment) {
        fragment = chatFragment;
    }

    public final void onSelectionChanged(Set set) {
        // Stored even when empty, so callBulkAction always sees the latest set.
        fragment.selectedUsers = set;
        if (!set.isEmpty()) {
            Log.e("TAGSelection", "showSelectionToolbar: is All selected: " + fragment.binding.checkBox.isSelected());
            if (fragment.binding.checkBox.isSelected()) {
                fragment.binding.checkBox.setChecked(false);
            }
            fragment.binding.contentLayout.setVisibility(View.VISIBLE);
            fragment.binding.overlayLayout.setVisibility(View.GONE);
            fragment.binding.headerLayout.setVisibility(View.GONE);
            return;
        }
        fragment.adapter.clearSelection();
        fragment.hideSelectionToolbar();
    }
}
