package unnamed;

import android.content.Context;

/** Takes the initialized camera setup, and the app context it serves, once initialization ends. */
public interface CameraBinder {
    void bind(CameraSetup setup, Context context);
}
