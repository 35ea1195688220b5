// Stands in for material's CheckableGroup (the checked-chip bookkeeping of a ChipGroup).
package app.chips;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The checked chips of a group. With singleSelection a newly checked chip unchecks the others;
 * with selectionRequired the last checked chip cannot be unchecked.
 */
public final class ChipSelection {
    public final Set<Object> checked = new LinkedHashSet<>();
    public boolean singleSelection;
    public boolean selectionRequired;
    public Runnable onChange;

    /** true when the selection changed. */
    public boolean check(Object chip) {
        if (checked.contains(chip)) {
            return false;
        }
        if (singleSelection) {
            checked.clear();
        }
        checked.add(chip);
        return true;
    }

    /** true when the selection changed. */
    public boolean uncheck(Object chip, boolean selectionRequired) {
        if (!checked.contains(chip) || (selectionRequired && checked.size() == 1)) {
            return false;
        }
        checked.remove(chip);
        return true;
    }

    public void notifyCheckedChanged() {
        if (onChange != null) {
            onChange.run();
        }
    }
}
