package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syrania.choli.buy.rent.R;

/**
 * Holds the views of the home screen's navigation drawer (layout_home_drawer, included into
 * fragment_home as navigationHelper): profile header, menu list, the admin entry and the social
 * links.
 */
public final class NavigationHelper {
    public final LinearLayout rootView;
    public final ImageView profileImage;
    public final TextView profileName;
    public final ListView menuList;
    public final TextView adminEntry;
    public final TextView facebookLink;
    public final TextView instagramLink;
    public final TextView websiteLink;

    public NavigationHelper(LinearLayout rootView, ImageView profileImage, TextView profileName, ListView menuList, TextView adminEntry, TextView facebookLink, TextView instagramLink, TextView websiteLink) {
        this.rootView = rootView;
        this.profileImage = profileImage;
        this.profileName = profileName;
        this.menuList = menuList;
        this.adminEntry = adminEntry;
        this.facebookLink = facebookLink;
        this.instagramLink = instagramLink;
        this.websiteLink = websiteLink;
    }

    /** Binds the drawer views under the given drawer root. */
    public static NavigationHelper bind(View root) {
        return new NavigationHelper((LinearLayout) root,
                root.findViewById(R.id.drawerProfileImage),
                root.findViewById(R.id.drawerProfileName),
                root.findViewById(R.id.drawerMenuList),
                root.findViewById(R.id.drawerAdminEntry),
                root.findViewById(R.id.drawerFacebook),
                root.findViewById(R.id.drawerInstagram),
                root.findViewById(R.id.drawerWebsite));
    }
}
