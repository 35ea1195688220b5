/*
 * Keeps ContactAdapter.selectedIds in step with one row's checkbox: checking adds the contact's
 * id, and unchecking removes one occurrence of it.
 */
package app.wishlist;

import android.widget.CompoundButton;

import com.syrania.choli.buy.rent.Model.ContactRecord;

public final class SelectionChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final ContactRecord contact;
    public final ContactAdapter adapter;

    public SelectionChangeListener(ContactAdapter contactAdapter, ContactRecord contactRecord) {
        this.adapter = contactAdapter;
        this.contact = contactRecord;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ContactRecord contactRecord = this.contact;
        ContactAdapter contactAdapter = this.adapter;
        if (isChecked) {
            contactAdapter.selectedIds.add(contactRecord.id);
            return;
        }
        contactAdapter.selectedIds.remove(contactRecord.id);
        // After an uncheck, a full rebind happens only when the remaining selection is as large as
        // the contact list; in that case the id is removed once more before the rebind.
        if (contactAdapter.selectedIds.size() != contactAdapter.contacts.size() || isChecked) {
            return;
        }
        contactAdapter.selectedIds.remove(contactRecord.id);
        contactAdapter.notifyDataSetChanged();
    }
}
