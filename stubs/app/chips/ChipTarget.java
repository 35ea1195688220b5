// Stands in for material's MaterialCheckable.OnCheckedChangeListener (internal chip listener of a ChipGroup).
package app.chips;

/** Hears a chip of a group change its checked state. */
public interface ChipTarget {

    void onCheckedChanged(Object chip, boolean isChecked);
}
