/*
 * Holds final references to every view of the main screen, so callers reach the drawers, panels,
 * filter controls, lists, range bars, product texts and image slider through fields instead of
 * lookups. The single constructor copies each argument into the field of the same name and does
 * nothing else. No view is created, checked or changed here. Until something reads one of these
 * fields, the class has no behaviour of its own.
 */
package bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.syrania.choli.buy.rent.RangeSlider.VerticalRangeSeekBar;
import com.smarteist.autoimageslider.SliderView;

public final class MainScreenBinding {
    /**
     * The first constructor argument. It is stored like the rest, with no special handling.
     */
    public final DrawerLayout drawerLayout;
    public final AppBarLayout appBarLayout;
    public final RelativeLayout toolbarLayout;
    /**
     * A second DrawerLayout kept apart from drawerLayout. The two are only told apart by their
     * position among the constructor arguments.
     */
    public final DrawerLayout secondDrawerLayout;
    public final RelativeLayout leftPanelLayout;
    public final RelativeLayout rightPanelLayout;
    public final RelativeLayout bottomPanelLayout;
    public final RelativeLayout searchLayout;
    public final RelativeLayout filterLayout;
    public final RelativeLayout sortLayout;
    public final RelativeLayout emptyStateLayout;
    public final LinearLayout controlsLayout;
    public final LinearLayout buttonRow;
    public final LinearLayout sliderRow;
    public final LinearLayout chipRow;
    public final LinearLayout dateRow;
    public final LinearLayout priceRow;
    public final LinearLayout sizeRow;
    public final LinearLayout colorRow;
    public final ImageView imageTop;
    public final ImageView imageBottom;
    public final ImageView imageLeft;
    public final ImageView imageRight;
    public final ImageView imageCenter;
    public final ImageView imageBadge;
    public final ImageView imageIcon;
    public final ImageView imageAvatar;
    public final ImageView imageBanner;
    /**
     * Typed as ShapeableImageView, not plain ImageView. Callers can use its shape-specific API
     * without a cast.
     */
    public final ShapeableImageView avatarImage;
    public final ImageView logoImage;
    public final LinearLayout cartLayout;
    public final TextView cartCount;
    public final LinearLayout wishlistLayout;
    public final TextView wishlistCount;
    public final ImageView wishlistIcon;
    public final LinearLayout shareLayout;
    public final TextView shareLabel;
    public final ImageView shareIcon;
    public final RelativeLayout menuLayout;
    public final ImageView menuIcon;
    public final LinearLayout sheetLayout;
    public final ImageView sheetIcon;
    /**
     * A NavigationHelper from the same package, stored as a single reference like the views around
     * it.
     */
    public final NavigationHelper navigationHelper;
    public final LinearLayout loadingLayout;
    public final ProgressBar loadingBar;
    public final RadioButton filterRadio;
    public final RadioGroup sortGroup;
    public final RadioGroup categoryGroup;
    public final RadioGroup sizeGroup;
    public final RecyclerView productList;
    public final RecyclerView categoryList;
    /**
     * Three VerticalRangeSeekBar fields of the same type. Their meaning rests only on which
     * position each one was passed in.
     */
    public final VerticalRangeSeekBar priceRangeBar;
    public final VerticalRangeSeekBar ratingRangeBar;
    public final VerticalRangeSeekBar distanceRangeBar;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView productTitleText;
    public final TextView productSubtitleText;
    public final TextView descriptionText;
    public final TextView priceText;
    public final TextView originalPriceText;
    public final TextView discountText;
    public final TextView ratingText;
    public final TextView reviewCountText;
    public final TextView brandText;
    public final TextView sizeText;
    public final TextView colorText;
    public final TextView stockText;
    public final TextView shippingText;
    public final TextView deliveryText;
    public final TextView returnText;
    /**
     * The last constructor argument, from the slider library this file imports.
     */
    public final SliderView imageSlider;

    /**
     * This takes seventy arguments, and many of them share a type: a dozen ImageViews, fifteen
     * TextViews, nine RelativeLayouts, ten LinearLayouts, three RadioGroups and two RecyclerViews.
     * Swapping two same-typed arguments still compiles, but it points a field at the wrong view
     * with no error at run time. Any call site must therefore follow this exact order. None of the
     * arguments is checked for null, so a missing view only shows up when its field is used. Since
     * every field is final, the binding can't be repointed after construction. A new instance is
     * needed for a different view tree.
     */
    public MainScreenBinding(DrawerLayout drawerLayout, AppBarLayout appBarLayout, RelativeLayout toolbarLayout, DrawerLayout secondDrawerLayout, RelativeLayout leftPanelLayout, RelativeLayout rightPanelLayout, RelativeLayout bottomPanelLayout, RelativeLayout searchLayout, RelativeLayout filterLayout, RelativeLayout sortLayout, RelativeLayout emptyStateLayout, LinearLayout controlsLayout, LinearLayout buttonRow, LinearLayout sliderRow, LinearLayout chipRow, LinearLayout dateRow, LinearLayout priceRow, LinearLayout sizeRow, LinearLayout colorRow, ImageView imageTop, ImageView imageBottom, ImageView imageLeft, ImageView imageRight, ImageView imageCenter, ImageView imageBadge, ImageView imageIcon, ImageView imageAvatar, ImageView imageBanner, ShapeableImageView avatarImage, ImageView logoImage, LinearLayout cartLayout, TextView cartCount, LinearLayout wishlistLayout, TextView wishlistCount, ImageView wishlistIcon, LinearLayout shareLayout, TextView shareLabel, ImageView shareIcon, RelativeLayout menuLayout, ImageView menuIcon, LinearLayout sheetLayout, ImageView sheetIcon, NavigationHelper navigationHelper, LinearLayout loadingLayout, ProgressBar loadingBar, RadioButton filterRadio, RadioGroup sortGroup, RadioGroup categoryGroup, RadioGroup sizeGroup, RecyclerView productList, RecyclerView categoryList, VerticalRangeSeekBar priceRangeBar, VerticalRangeSeekBar ratingRangeBar, VerticalRangeSeekBar distanceRangeBar, SwipeRefreshLayout refreshLayout, TextView productTitleText, TextView productSubtitleText, TextView descriptionText, TextView priceText, TextView originalPriceText, TextView discountText, TextView ratingText, TextView reviewCountText, TextView brandText, TextView sizeText, TextView colorText, TextView stockText, TextView shippingText, TextView deliveryText, TextView returnText, SliderView imageSlider) {
        this.drawerLayout = drawerLayout;
        this.appBarLayout = appBarLayout;
        this.toolbarLayout = toolbarLayout;
        this.secondDrawerLayout = secondDrawerLayout;
        this.leftPanelLayout = leftPanelLayout;
        this.rightPanelLayout = rightPanelLayout;
        this.bottomPanelLayout = bottomPanelLayout;
        this.searchLayout = searchLayout;
        this.filterLayout = filterLayout;
        this.sortLayout = sortLayout;
        this.emptyStateLayout = emptyStateLayout;
        this.controlsLayout = controlsLayout;
        this.buttonRow = buttonRow;
        this.sliderRow = sliderRow;
        this.chipRow = chipRow;
        this.dateRow = dateRow;
        this.priceRow = priceRow;
        this.sizeRow = sizeRow;
        this.colorRow = colorRow;
        this.imageTop = imageTop;
        this.imageBottom = imageBottom;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.imageCenter = imageCenter;
        this.imageBadge = imageBadge;
        this.imageIcon = imageIcon;
        this.imageAvatar = imageAvatar;
        this.imageBanner = imageBanner;
        this.avatarImage = avatarImage;
        this.logoImage = logoImage;
        this.cartLayout = cartLayout;
        this.cartCount = cartCount;
        this.wishlistLayout = wishlistLayout;
        this.wishlistCount = wishlistCount;
        this.wishlistIcon = wishlistIcon;
        this.shareLayout = shareLayout;
        this.shareLabel = shareLabel;
        this.shareIcon = shareIcon;
        this.menuLayout = menuLayout;
        this.menuIcon = menuIcon;
        this.sheetLayout = sheetLayout;
        this.sheetIcon = sheetIcon;
        this.navigationHelper = navigationHelper;
        this.loadingLayout = loadingLayout;
        this.loadingBar = loadingBar;
        this.filterRadio = filterRadio;
        this.sortGroup = sortGroup;
        this.categoryGroup = categoryGroup;
        this.sizeGroup = sizeGroup;
        this.productList = productList;
        this.categoryList = categoryList;
        this.priceRangeBar = priceRangeBar;
        this.ratingRangeBar = ratingRangeBar;
        this.distanceRangeBar = distanceRangeBar;
        this.refreshLayout = refreshLayout;
        this.productTitleText = productTitleText;
        this.productSubtitleText = productSubtitleText;
        this.descriptionText = descriptionText;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.discountText = discountText;
        this.ratingText = ratingText;
        this.reviewCountText = reviewCountText;
        this.brandText = brandText;
        this.sizeText = sizeText;
        this.colorText = colorText;
        this.stockText = stockText;
        this.shippingText = shippingText;
        this.deliveryText = deliveryText;
        this.returnText = returnText;
        this.imageSlider = imageSlider;
    }
}
