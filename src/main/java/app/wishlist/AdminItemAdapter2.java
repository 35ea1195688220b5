/*
 * Shows a list of Category records in a RecyclerView for the admin screen. onCreateViewHolder
 * inflates one row layout and wraps it in an ItemViewHolder. onBindViewHolder fills that holder's
 * text and image views from the item at the given position and attaches two click listeners. The
 * list passed in is kept as given, so getItemCount and binding read it live, and changes to it
 * show only after the adapter is notified.
 */
package app.wishlist;

import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.Glide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrania.choli.buy.rent.Activity.AdminControlActivity;

import java.util.ArrayList;

import app.listeners.MultiCallback;
import app.listeners.SwitchClickListener;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.session.SessionStore;

public final class AdminItemAdapter2 extends Adapter
{
    public final AdminControlActivity activity;

    /**
     * Raw list of Category objects; each entry is cast back to Category when it is bound.
     */
    public final ArrayList items;

    public SessionStore presenter;

    public AdminItemAdapter2(AdminControlActivity activity,
                             ArrayList<com.syrania.choli.buy.rent.Model.Category> items)
    {
        this.activity = activity;
        this.items    = items;
    }

    @Override
    public final int getItemCount()
    {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder,
            int position)
    {
        ItemViewHolder view = (ItemViewHolder) holder;
        AdminControlActivity ctx = this.activity;
        // Reassigned on every bind from the MultiCallback singleton's target and cast to
        // SessionStore; the cast throws ClassCastException if that target is some other type.
        this.presenter = (SessionStore) MultiCallback.getInstance().target;

        com.syrania.choli.buy.rent.Model.Category item =
                (com.syrania.choli.buy.rent.Model.Category) this.items.get(position);

        String categoryId = item.id;

        view.nameView.setText(item.name);
        view.priceView.setText(item.price);
        view.detailView.setText(item.details);

        ((RequestBuilder) ((RequestBuilder)
                Glide.with(ctx).load(item.image).centerCrop()).circleCrop())
                .into(view.imageView);

        // The container and the whole row get separate listeners. A tap on the container goes to
        // SwitchClickListener with the category id, while a tap elsewhere on the row goes to
        // ItemActionClickListener with the name and details.
        view.container.setOnClickListener(
                new SwitchClickListener(11, this, categoryId));

        view.itemView.setOnClickListener(
                new ItemActionClickListener(this, item.name, item.details, 2));
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType)
    {
        // attachToRoot is false because RecyclerView adds the row view to parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558528, parent, false);
        return new ItemViewHolder(view);
    }
}
