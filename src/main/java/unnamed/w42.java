package unnamed;

import android.view.View;

/** Matches views. */
public interface w42 {
    boolean a(View view);
}
