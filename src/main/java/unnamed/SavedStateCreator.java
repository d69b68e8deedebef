/*
 * Parcelable creator for two saved-state types, chosen by kind. Kind 0 restores a state that must
 * carry no nested super state and always returns the shared EMPTY instance, while any other kind
 * builds a LoaderSavedState from the parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                // Reads the nested super state and requires it to be null; anything else goes to
                // StateChecks.fail.
                if (parcel.readParcelable(null) == null) {
                    return EmptySavedState.EMPTY;
                }
                StateChecks.fail("superState must be null");
                return null;
            default:
                // The one-argument form passes a null class loader, while the two-argument form
                // below forwards the given loader.
                return new LoaderSavedState(parcel, null);
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (this.kind) {
            case 0:
                if (parcel.readParcelable(classLoader) == null) {
                    return EmptySavedState.EMPTY;
                }
                StateChecks.fail("superState must be null");
                return null;
            default:
                return new LoaderSavedState(parcel, classLoader);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                // Array type follows kind, matching the objects createFromParcel returns.
                return new EmptySavedState[size];
            default:
                return new LoaderSavedState[size];
        }
    }
}
