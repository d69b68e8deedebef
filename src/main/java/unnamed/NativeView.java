package unnamed;

import android.view.View;

/** A platform view: an Android view shown inside the Flutter screen. */
public interface NativeView {
    View getView();

    // Called when Dart disposes the view; releases what it holds.
    void dispose();
}
