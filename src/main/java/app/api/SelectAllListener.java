/*
 * Handles a checked-state change for one of three targets picked by the mode code: select-all in
 * the chat list (mode 0), a checkable chip in a group (mode 1), and select-all in the history
 * screen (any other mode). The target is stored as Object and cast inside the branch, so a target
 * that does not match its mode throws ClassCastException.
 */
package app.api;

import android.util.Log;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.syrania.choli.buy.rent.Activity.History_Activity;
import com.syrania.choli.buy.rent.Model.ContactRecord;
import com.syrania.choli.buy.rent.Model.New.ChatUserResponse;

import java.util.ArrayList;
import java.util.List;

import app.chips.ChipSelection;
import app.chips.ChipTarget;

import app.wishlist.ChatAdapter;

public final class SelectAllListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final Object target;

    public SelectAllListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.mode) {
            case 0: {
                ChatAdapter adapter = ((ChatFragment) this.target).adapter;
                // The set is emptied first in both states, so checking with 3 chats leaves 3 group
                // ids and unchecking leaves none. selectionMode is set only when checking and
                // stays as it was on uncheck.
                adapter.selectedIds.clear();
                if (isChecked) {
                    List<ChatUserResponse.UserModel> items = adapter.chats;
                    Log.e("TAGPP", "selectAll: ChatUserAdapter --> chatlist size --> " + items.size());
                    for (ChatUserResponse.UserModel item : items) {
                        adapter.selectedIds.add(item.getChatGroupId());

                    }
                    adapter.selectionMode = true;
                }
                adapter.refresh();
                break;
            }
            case 1: {
                app.chips.CheckableChip chip = (app.chips.CheckableChip) this.target;
                ChipTarget chipTarget = chip.t;
                // Group bookkeeping runs only when chip.t is set. notifyCheckedChanged is called
                // only when check or uncheck returns true, and uncheck is also passed the group's
                // selectionRequired value.
                if (chipTarget != null) {
                    com.google.android.material.datepicker.ScreenCallback binder = (com.google.android.material.datepicker.ScreenCallback) chipTarget;
                    ChipSelection selection = (ChipSelection) binder.host;
                    if (isChecked) {
                        if (selection.check(chip)) {
                            selection.notifyCheckedChanged();
                        }
                    } else {
                        if (selection.uncheck(chip, selection.selectionRequired)) {
                            selection.notifyCheckedChanged();
                        }
                    }
                }
                // After the group update, the listener held in chip.s, when non-null, receives the
                // same button and state.
                CompoundButton.OnCheckedChangeListener listener = chip.s;
                if (listener != null) {
                    listener.onCheckedChanged(buttonView, isChecked);
                    break;
                }
                break;
            }
            default: {
                History_Activity history_activity = (History_Activity) this.target;
                ArrayList arrayList = history_activity.cachedItems;
                // As in mode 0, the list is cleared in both states. Checking refills it with the
                // id of every record in historyItems, so 5 records give 5 ids.
                if (isChecked) {
                    arrayList.clear();
                    for (ContactRecord record : (ArrayList<ContactRecord>) history_activity.historyItems) {
                        arrayList.add(record.id);
                    }
                } else {
                    arrayList.clear();
                }
                history_activity.historyAdapter.refresh();
                break;
            }
        }
    }
}
