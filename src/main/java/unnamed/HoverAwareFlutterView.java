/*
 * Offers hover events to the Flutter accessibility bridge first and uses normal view handling only
 * when there is no helper, no bridge, or the bridge does not consume the event.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

public final class HoverAwareFlutterView
        extends BaseOverlayView {
    /**
     * While null, every hover event goes straight to the superclass.
     */
    public AccessibilityHolder hoverHelper;

    public HoverAwareFlutterView(Context context, int bg, int bar, int padding) {
        super(context, bg, bar, padding);
    }

    @Override
    public final boolean onHoverEvent(MotionEvent motionEvent) {
        AccessibilityHolder helper = this.hoverHelper;
        if (helper != null) {
            io.flutter.view.AccessibilityBridge accessibility = helper.accessibility;
            if (accessibility != null && accessibility.onAccessibilityHoverEvent(motionEvent, true)) {
                return true;
            }
        }
        return super.onHoverEvent(motionEvent);
    }
}
