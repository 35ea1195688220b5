// Stands in for material's MaterialDatePicker confirm-button handler whose call never returns (R8 put "throw null" after it).
package com.google.android.material.datepicker;

/** A picker with no selection to confirm: confirming fails, so control never comes back. */
public final class m_2 {
    public final Object selection;

    public m_2(Object selection) {
        this.selection = selection;
    }

    public void a0() {
        throw new IllegalStateException("No date selection to confirm: " + selection);
    }
}
