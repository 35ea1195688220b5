/*
 * Binds contact history rows that pair each ContactRecord with the ValueHolder at the same
 * position, whose value is shown as the name. Each row gets an avatar, a local timestamp,
 * direction and type icons, and a selection checkbox whose state mirrors selectedIds;
 * SelectionChangeListener updates that list as boxes change. selectionMode only shows or hides the
 * checkboxes, and refresh must be called after changing it or the selection so the rows update.
 */
package app.wishlist;

import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.Glide;

import androidx.recyclerview.widget.RecyclerView.Adapter;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.LayoutInflater;
import android.app.Activity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.view.View;

import app.listeners.SwitchClickListener;
import com.syrania.choli.buy.rent.Model.ContactRecord;
import com.syrania.choli.buy.rent.Model.ValueHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public final class ContactAdapter extends Adapter {
    public final Activity activity;
    /**
     * Parallel to contacts by index; it must hold at least as many entries as contacts, or binding
     * a later row fails.
     */
    public final ArrayList calls;
    public final ArrayList<ContactRecord> contacts;
    /**
     * Ids of checked contacts, shared with and changed by SelectionChangeListener.
     */
    public final List selectedIds;
    public boolean selectionMode = false;

    public ContactAdapter(Activity activity, ArrayList<ContactRecord> arrayList, ArrayList<ValueHolder> arrayList2, List<String> list, ArrayList<String> arrayList3) {
        this.activity = activity;
        this.contacts = arrayList;
        this.calls = arrayList2;
        this.selectedIds = list;
    }

    @Override
    public final int getItemCount() {
        return this.contacts.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        String formatted;
        ContactItemHolder holder = (ContactItemHolder) viewHolder;
        ContactRecord contactRecord = this.contacts.get(position);
        ValueHolder valueHolder = (ValueHolder) this.calls.get(position);
        ArrayList images = contactRecord.images;
        // With no image URLs a fixed placeholder drawable is used; otherwise only the first URL is
        // loaded, cropped to a circle.
        if (images == null || images.isEmpty()) {
            holder.avatar.setImageResource(2131231136);
        } else {
            ((RequestBuilder) ((RequestBuilder) Glide.with(holder.itemView.getContext()).load((String) contactRecord.images.get(0)).circleCrop()).centerCrop()).into(holder.avatar);
        }
        // Timestamps arrive in UTC and are shown in Indian local time.
        try {
            // The pattern treats Z as a literal, so the zone comes only from setTimeZone. For
            // example, 10:30 UTC becomes 04:00 PM after the +5:30 shift. Only ParseException is
            // caught, and it yields the text Invalid Date.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = simpleDateFormat.parse(contactRecord.timestamp);
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy • hh:mm aa");
            simpleDateFormat2.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
            formatted = simpleDateFormat2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            formatted = "Invalid Date";
        }
        holder.timeView.setText(formatted);
        holder.nameView.setText(valueHolder.value);
        String str = contactRecord.direction;
        // Direction "in" or "out" makes the matching icon visible and hides the other; any other
        // value changes neither icon.
        if (str.equals("in")) {
            holder.inIcon.setVisibility(View.VISIBLE);
            holder.outIcon.setVisibility(View.GONE);
        } else if (str.equals("out")) {
            holder.outIcon.setVisibility(View.VISIBLE);
            holder.inIcon.setVisibility(View.GONE);
        }
        String str2 = contactRecord.type;
        // type must be non-null. Values other than call and chat leave the type icon unchanged, so
        // a recycled row keeps its previous icon.
        if (str2.equals("call")) {
            holder.typeIcon.setImageResource(2131231030);
        } else if (str2.equals("chat")) {
            holder.typeIcon.setImageResource(2131231031);
        }
        CheckBox checkBox = holder.checkBox;
        // The listener is cleared before setChecked so that restoring a recycled row's state does
        // not fire the previous record's listener and change selectedIds.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(this.selectedIds.contains(contactRecord.id));
        checkBox.setOnCheckedChangeListener(new SelectionChangeListener(this, contactRecord));
        if (this.selectionMode) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new SwitchClickListener(7, this, contactRecord));
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ContactItemHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(2131558506, viewGroup, false));
    }

    /** Rebinds every row after the list or the selection changed. */
    public final void refresh() {
        notifyDataSetChanged();
    }
}
