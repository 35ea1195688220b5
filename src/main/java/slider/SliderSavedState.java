/*
 * Saved view state that keeps a slider's value and its range ends across state restoration,
 * written to a Parcel after the superclass state.
 */
package slider;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import parcels.SavedStateCreator;

public final class SliderSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<SliderSavedState> CREATOR = new SavedStateCreator(4);

    public int sliderValue;
    public int rangeStart;
    public int rangeEnd;

    public SliderSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    public SliderSavedState(Parcel parcel) {
        super(parcel);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);

        // The write order is value, range start, then range end. Any reader must read them in this
        // order.
        out.writeInt(sliderValue);
        out.writeInt(rangeStart);
        out.writeInt(rangeEnd);
    }
}
