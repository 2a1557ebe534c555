/*
 * Draws one bar-style segment as a rounded rectangle over a base circle. The bar's thickness comes
 * from the animated value's size instead of the style radius. It reuses the RectF that the parent
 * creates for mode 2, spanning start to end along the main axis and centring the thickness on the
 * dot's cross-axis coordinate.
 */
package app.chart.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import animation.AnimationValue;
import indicator.IndicatorStyle;
import indicator.Orientation;
import values.SizedRangeValue;

public final class RoundedRectBarRenderer extends RoundedRectRenderer {
    public RoundedRectBarRenderer(Paint color, IndicatorStyle chartRenderConfig) {
        // Mode 2 makes the parent hold a RectF in shapePaint, which drawSegment casts to on every
        // call.
        super(color, chartRenderConfig, 2);
    }

    @Override
    public final void drawSegment(Canvas canvas, AnimationValue segment, int x, int y) {
        if (!(segment instanceof SizedRangeValue)) {
            return;
        }
        SizedRangeValue sizedRange = (SizedRangeValue) segment;
        int minBound = sizedRange.start;
        int maxBound = sizedRange.end;
        // Half the size goes on each side of the centre line. Integer division drops odd pixels,
        // so a size of 13 gives 6 and a bar 12 pixels thick.
        int heightBound = sizedRange.size / 2;
        Object obj = this.indicator;
        int radius = ((IndicatorStyle) obj).radius;
        int seriesColor = ((IndicatorStyle) obj).unselectedColor;
        int parentColor = ((IndicatorStyle) obj).selectedColor;
        if (((IndicatorStyle) obj).getOrientation() == Orientation.HORIZONTAL) {
            ((RectF) this.shapePaint).left = minBound;
            ((RectF) this.shapePaint).right = maxBound;
            ((RectF) this.shapePaint).top = y - heightBound;
            ((RectF) this.shapePaint).bottom = y + heightBound;
        } else {
            ((RectF) this.shapePaint).left = x - heightBound;
            ((RectF) this.shapePaint).right = x + heightBound;
            ((RectF) this.shapePaint).top = minBound;
            ((RectF) this.shapePaint).bottom = maxBound;
        }
        ((Paint) this.paint).setColor(seriesColor);
        // The base circle is drawn first so the rectangle painted next covers it.
        canvas.drawCircle(x, y, radius, (Paint) this.paint);
        ((Paint) this.paint).setColor(parentColor);
        canvas.drawRoundRect((RectF) this.shapePaint, radius, radius, (Paint) this.paint);
    }
}
