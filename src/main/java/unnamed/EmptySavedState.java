package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A view's saved state over the state of its super class (superState). EMPTY stands for "nothing
 * saved" and has no super state; it is written as a null super state and read back as EMPTY.
 */
public class EmptySavedState implements Parcelable {
    public static final EmptySavedState EMPTY = new EmptySavedState(null);
    public static final Parcelable.Creator<EmptySavedState> CREATOR = new SavedStateCreator(0);

    public final Parcelable superState;

    public EmptySavedState(Parcelable superState) {
        this.superState = superState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(superState, flags);
    }
}
