/*
 * Carries a search query and a list position through Android's saved-state mechanism, on top of
 * the parent's state. writeToParcel appends both fields after the parent data, and the constructor
 * taking a ClassLoader reads them back in the same order.
 */
package app.search;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;
import parcels.SavedStateCreator;

public final class SavedSearchState extends AbsSavedState {
  public static final Parcelable.Creator<SavedSearchState> CREATOR = new SavedStateCreator(14);

  public int position;

  public String query;

  public SavedSearchState(Parcel source) {
    this(source, (ClassLoader) null);
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    super.writeToParcel(out, flags);
    // Query is written before position, and the reading constructor reads them in this same order,
    // so changing either side alone misaligns the fields.
    out.writeString(this.query);
    out.writeInt(this.position);
  }

  public SavedSearchState(Parcel source, ClassLoader loader) {
    super(source, loader);
    this.query = source.readString();
    this.position = source.readInt();
  }

  /**
   * Used when saving: query stays null and position stays 0 until the caller sets them.
   */
  public SavedSearchState(Parcelable superState) {
    super(superState);
  }
}
