/*
 * Draws only a strip along its right edge, whose width (showPixel) is set by a caller and capped
 * at this view's own width, so content is revealed from the right.
 */
package om.digitalorbits.omanfoodbank.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class HideContentHolder extends FrameLayout {

    public int showPixel = 0;

    public HideContentHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout normally skips onDraw, so without this call the clip in onDraw would never
        // run.
        setWillNotDraw(false);
    }

    public int getShowPixel() {
        return showPixel;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With a width of 300 and a showPixel of 100, drawing is limited to x values from 200 to
        // 300.
        canvas.clipRect(getWidth() - showPixel, 0, getWidth(), getHeight());
        super.onDraw(canvas);
    }

    public void setShowPixel(int pixel) {
        showPixel = pixel > getWidth() ? getWidth() : pixel;
        invalidate();
    }
}
