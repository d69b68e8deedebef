package unnamed;

import android.content.Context;

/** Makes the platform views of one view type, from the creation params Dart sends. */
public abstract class NativeViewFactory {
    public abstract NativeView create(Context context, Object args);
}
