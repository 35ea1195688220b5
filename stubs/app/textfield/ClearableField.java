// Stands in for material's ClearTextEndIconDelegate (the "clear text" end icon of a TextInputLayout).
package app.textfield;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/** The clear icon of a text field: shown only while the field holds text. */
public final class ClearableField {
    public final TextInputLayout layout;
    public final EditText editText;

    public ClearableField(TextInputLayout layout) {
        this.layout = layout;
        this.editText = layout.getEditText();
    }

    public void updateEndIcon() {
        layout.setEndIconVisible(editText != null && editText.getText() != null && editText.getText().length() > 0);
    }
}
