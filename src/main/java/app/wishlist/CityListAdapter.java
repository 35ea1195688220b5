/*
 * Lists KeyValue pairs as single-line rows of the form key, value, and hands each row click to a
 * SwitchClickListener built with code 8 and the clicked pair. The adapter works on its own copy of
 * the input list, so when items changes, the caller's list and sourceItems keep their contents.
 * refresh rebinds every row after such a change.
 */
package app.wishlist;

import androidx.recyclerview.widget.RecyclerView.Adapter;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.LayoutInflater;
import android.app.Activity;
import android.view.ViewGroup;

import app.listeners.SwitchClickListener;
import app.session.SessionStore;
import com.syrania.choli.buy.rent.Model.KeyValue;

import java.util.ArrayList;
import java.util.List;

public final class CityListAdapter extends Adapter {
    public final Activity activity;
    public final SessionStore listener;
    public final List sourceItems;
    public final ArrayList<KeyValue> items;

    public CityListAdapter(Activity activity, List<KeyValue> list, SessionStore sessionStore) {
        this.activity = activity;
        this.sourceItems = list;
        // Shallow copy: rows share their KeyValue objects with the source list.
        this.items = new ArrayList<>(list);
        this.listener = sessionStore;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, int position) {
        LocationRowHolder locationRowHolder = (LocationRowHolder) viewHolder;
        KeyValue keyValue = this.items.get(position);
        // Example: key Pune and value Maharashtra show as Pune, Maharashtra.
        locationRowHolder.title.setText(keyValue.key + ", " + keyValue.value);
        locationRowHolder.container.setOnClickListener(new SwitchClickListener(8, this, keyValue));
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new LocationRowHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131558505, viewGroup, false));
    }

    /** Rebinds every row after the list or the selection changed. */
    public final void refresh() {
        notifyDataSetChanged();
    }
}
