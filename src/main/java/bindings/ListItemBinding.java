/*
 * Holds final references to the child views of one list row, so callers reach each view through a
 * field instead of looking it up. The constructor stores every argument exactly as given.
 */
package bindings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

public final class ListItemBinding {
    public final CheckBox checkBox;
    public final ImageView imageView;
    public final View divider;
    public final ImageView badgeImage;
    public final ImageView iconView;
    public final ImageView thumbnail;
    public final LinearLayout headerLayout;
    public final RelativeLayout contentLayout;
    public final LinearLayout footerLayout;
    public final RecyclerView recyclerView;
    public final TabLayout tabLayout;
    public final RelativeLayout overlayLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView priceText;
    public final TextView actionText;

    /**
     * The root LinearLayout is accepted but not stored. Many parameters share a type: six
     * ImageViews counting badge, icon and thumbnail, four TextViews and two RelativeLayouts.
     * Swapping two same-typed arguments at a call site still compiles, but it binds the wrong view
     * to a field. No argument is checked for null, and each field is assigned only here.
     */
    public ListItemBinding(LinearLayout root, CheckBox checkBox, ImageView imageView, View divider, ImageView badgeImage, ImageView iconView, ImageView thumbnail, LinearLayout headerLayout, RelativeLayout contentLayout, LinearLayout footerLayout, RecyclerView recyclerView, TabLayout tabLayout, RelativeLayout overlayLayout, TextView titleText, TextView subtitleText, TextView priceText, TextView actionText) {
        this.checkBox = checkBox;
        this.imageView = imageView;
        this.divider = divider;
        this.badgeImage = badgeImage;
        this.iconView = iconView;
        this.thumbnail = thumbnail;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.overlayLayout = overlayLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.actionText = actionText;
    }
}
