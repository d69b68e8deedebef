/*
 * Static helpers around two framework calls. asBold derives a non-italic, weight-700 typeface from
 * the given one, and createSessionConfiguration passes its arguments unchanged to a new camera2
 * SessionConfiguration.
 */
package unnamed;

import android.graphics.Typeface;
import android.hardware.camera2.params.SessionConfiguration;

import java.util.ArrayList;
import java.util.concurrent.Executor;

public abstract class MiscCompat {
    public static Typeface asBold(Typeface t) {
        return Typeface.create(t, 700, false);
    }

    public static SessionConfiguration createSessionConfiguration(int sessionType, ArrayList outputs, Executor executor, CaptureSessionCallback callback)
    {
        return new SessionConfiguration(sessionType, outputs, executor, callback);
    }
}
