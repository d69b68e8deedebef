package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.FrameLayout;

/** A frame on a background colour with a bar of another colour across its top padding. */
public class BaseOverlayView extends FrameLayout {
    public final Paint barPaint = new Paint();

    public BaseOverlayView(Context context, int bg, int bar, int padding) {
        super(context);
        setBackgroundColor(bg);
        setPadding(padding, padding, padding, padding);
        barPaint.setColor(bar);
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getPaddingTop(), barPaint);
    }
}
