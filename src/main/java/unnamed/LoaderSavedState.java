package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** A saved state read with the given class loader; a null super state reads as EMPTY. */
public class LoaderSavedState extends EmptySavedState {
    public static final Parcelable.Creator<LoaderSavedState> CREATOR = new SavedStateCreator(1);

    public LoaderSavedState(Parcel source, ClassLoader loader) {
        super(superStateOf(source.readParcelable(loader)));
    }

    private static Parcelable superStateOf(Parcelable read) {
        return read != null ? read : EMPTY;
    }
}
