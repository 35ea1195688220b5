// Stand-in for the material SearchView internal (material 1.4.0 has no SearchView): a search field
// with a hint, a clear view and a results area refreshed as the text changes.
package widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SearchPanel extends LinearLayout {
    public final EditText searchInput;
    public final TextView hintView;
    public final View clearView;
    public final TextView resultsView;
    public CharSequence currentText;
    public boolean clearViewEnabled = true;
    public boolean collapsed;
    public boolean hasText;

    public SearchPanel(Context context) {
        super(context);
        setOrientation(VERTICAL);
        searchInput = new EditText(context);
        hintView = new TextView(context);
        clearView = new View(context);
        resultsView = new TextView(context);
        clearView.setVisibility(View.GONE);
        addView(searchInput);
        addView(hintView);
        addView(clearView);
        addView(resultsView);
    }

    public void setHasText(boolean hasText) {
        this.hasText = hasText;
    }

    /** The hint shows only while the panel is expanded and its field is empty. */
    public void refreshState() {
        hintView.setVisibility(!collapsed && !hasText && clearView.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    /** Shows the current query in the results area, which is hidden while collapsed or empty. */
    public void updateResults() {
        resultsView.setText(currentText);
        resultsView.setVisibility(collapsed || !hasText ? View.GONE : View.VISIBLE);
    }
}
