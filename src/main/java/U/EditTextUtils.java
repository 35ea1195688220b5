package U;

import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.syrania.choli.buy.rent.R;

/**
 * API 29+ cursor styling of the app's input fields: TextView.setTextCursorDrawable with the app's
 * cursor drawable (older releases set the private cursor field by reflection at the call sites).
 * The four names are the ones the screens call; they do the same thing.
 */
@RequiresApi(29)
public final class EditTextUtils {

    private EditTextUtils() {
    }

    public static void setCursorDrawable(TextView view) {
        view.setTextCursorDrawable(R.drawable.edit_cursor);
    }

    public static void applyCursorDrawable(TextView view) {
        setCursorDrawable(view);
    }

    public static void applyCursorTint(TextView view) {
        setCursorDrawable(view);
    }

    public static void setCursor(TextView view) {
        setCursorDrawable(view);
    }
}
