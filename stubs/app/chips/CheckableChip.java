// Stands in for material's Chip with its two checked listeners (t internal, s the app's; private in the served library).
package app.chips;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

/** A chip of a group: t tells the group, s tells the app when the chip is checked or unchecked. */
public class CheckableChip extends Chip {
    public ChipTarget t;
    public CompoundButton.OnCheckedChangeListener s;

    public CheckableChip(Context context) {
        super(context);
    }

    public CheckableChip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
