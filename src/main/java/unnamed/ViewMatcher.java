/*
 * A yes-or-no test that picks out which views match.
 */
package unnamed;

import android.view.View;

/** Matches views. */
public interface ViewMatcher {
    boolean matches(View view);
}
