/*
 * List adapter for the five-entry side menu of the product list fragment. Each row shows the icon
 * and label found at the same position in two parallel arrays, and clicking a row passes that
 * position to a CheckboxClickListener.
 */
package app.api;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.syrania.choli.buy.rent.R;

import app.selection.CheckboxClickListener;

public final class MenuAdapter extends BaseAdapter implements ListAdapter {

    public final ProductListFragment fragment;
    /**
     * Drawable ids kept in step with labels by index. getCount uses this array's length, so labels
     * must hold an entry for every icon.
     */
    public final int[] iconIds = {
            2131231011,
            2131230947,
            2131231023,
            2131231013,
            2131230986
    };

    public final String[] labels = {
            "My Profile",
            "Charity",
            "Setting",
            "Reward",
            "LogOut"
    };

    public final LayoutInflater inflater;

    public MenuAdapter(ProductListFragment fragment) {
        this.fragment = fragment;
        inflater = (LayoutInflater) this.fragment.requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override public int getCount() { return iconIds.length; }
    @Override public Object getItem(int position) { return iconIds[position]; }
    /**
     * Every row reports the same id, 0, so ids cannot tell rows apart.
     */
    @Override public long getItemId(int position) { return 0; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled view is offered. Because the root is null,
            // no layout params from the list are applied at inflate time.
            convertView = inflater.inflate(2131558583, null);
        }

        try {
            ImageView imageView = convertView.findViewById(R.id.icon_image);
            TextView textView = convertView.findViewById(R.id.icon_name);
            textView.setText(labels[position]);
            imageView.setImageResource(iconIds[position]);

            // Open the selected menu entry on click
            convertView.setOnClickListener(new CheckboxClickListener(this, position, 1));

        } catch (Exception e) {
            // A failure while binding is only printed. The row is still returned and may show the
            // text or icon left over from recycling.
            e.printStackTrace();
        }

        return convertView;
    }
}
