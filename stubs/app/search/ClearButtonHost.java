// Stand-in for the material search bar internal that owns a clear-text button (material 1.4.0 has
// no SearchBar/SearchView): the button is shown while the field holds text.
package app.search;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class ClearButtonHost extends FrameLayout {
    public View clearButton;

    public ClearButtonHost(Context context) {
        super(context);
        clearButton = new View(context);
        clearButton.setVisibility(View.GONE);
        addView(clearButton);
    }
}
