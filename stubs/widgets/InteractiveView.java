// Stands in for material's CheckableImageButton (an icon button whose interactivity can be switched).
package widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/** Icon button of a text field. */
public class InteractiveView extends ImageButton {
    public InteractiveView(Context context) {
        super(context);
    }

    public InteractiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
