// Stands in for material's PasswordToggleEndIconDelegate (the show/hide password end icon).
package app.textfield;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/** The password eye icon: checked while the password is shown in clear text. */
public final class PasswordToggle {
    public final TextInputLayout layout;
    public final EditText editText;

    public PasswordToggle(TextInputLayout layout) {
        this.layout = layout;
        this.editText = layout.getEditText();
    }

    public void updateEndIcon() {
        layout.setEndIconCheckable(true);
        layout.setEndIconActivated(editText != null
                && !(editText.getTransformationMethod() instanceof PasswordTransformationMethod));
        layout.refreshEndIconDrawableState();
    }
}
