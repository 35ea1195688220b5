// Stands in for material's TextInputLayout end-icon delegate (the field's EditText and its end icon).
package textfield;

import android.view.View;
import android.widget.EditText;

/** The input view of a text field and the icon shown at its end. */
public final class InputFieldDelegate {
    public EditText inputView;
    public final View iconView;

    public InputFieldDelegate(EditText inputView, View iconView) {
        this.inputView = inputView;
        this.iconView = iconView;
    }
}
