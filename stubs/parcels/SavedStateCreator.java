// Stand-in for an R8-merged Parcelable.Creator of library saved states: kind 4 restores the image
// slider's SliderSavedState, kind 14 the search view's SavedSearchState.
package parcels;

import android.os.Parcel;
import android.os.Parcelable;

import app.search.SavedSearchState;
import slider.SliderSavedState;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return createFromParcel(source, null);
    }

    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        if (kind == 4) {
            return new SliderSavedState(source);
        }
        return new SavedSearchState(source, loader);
    }

    @Override
    public Object[] newArray(int size) {
        if (kind == 4) {
            return new SliderSavedState[size];
        }
        return new SavedSearchState[size];
    }
}
