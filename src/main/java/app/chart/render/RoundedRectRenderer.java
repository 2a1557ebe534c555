/*
 * Base renderer for range segments. The constructor chooses what shapePaint holds from a mode
 * number, and drawSegment turns a RangeValue into a pill-shaped rounded rectangle laid along the
 * style's orientation. Drawing uses the inherited paint and style: first a circle in the
 * unselected colour at the dot centre, then the rectangle in the selected colour on top.
 */
package app.chart.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import animation.AnimationValue;
import app.bridge.ShapeDrawer;
import indicator.IndicatorStyle;
import indicator.Orientation;
import values.RangeValue;

public class RoundedRectRenderer extends ShapeDrawer {
    // Holds a Paint for modes other than 2, a RectF for mode 2.
    public final Object shapePaint;

    /**
     * Mode 1 gives a stroke Paint with no width set, mode 2 gives a RectF, and any other value
     * gives a stroke Paint using the style's strokeWidth.
     */
    public RoundedRectRenderer(Paint color, IndicatorStyle chartRenderConfig, int mode) {
        super(color, chartRenderConfig);
        switch (mode) {
            case 1:
                Paint paint = new Paint();
                this.shapePaint = paint;
                paint.setStyle(Paint.Style.STROKE);
                paint.setAntiAlias(true);
                return;
            case 2:
                this.shapePaint = new RectF();
                return;
            default:
                Paint paint2 = new Paint();
                this.shapePaint = paint2;
                paint2.setStyle(Paint.Style.STROKE);
                paint2.setAntiAlias(true);
                paint2.setStrokeWidth(chartRenderConfig.strokeWidth);
                return;
        }
    }

    /**
     * Needs an instance built with mode 2, because shapePaint is cast to RectF. Segments that are
     * not a RangeValue draw nothing.
     */
    public void drawSegment(Canvas canvas, AnimationValue segment, int x, int y) {
        if (!(segment instanceof RangeValue)) {
            return;
        }
        RangeValue rangeValue = (RangeValue) segment;
        int startBound = rangeValue.start;
        int endBound = rangeValue.end;
        Object obj = this.indicator;
        int radius = ((IndicatorStyle) obj).radius;
        int bgColor = ((IndicatorStyle) obj).unselectedColor;
        int shapeColor = ((IndicatorStyle) obj).selectedColor;
        // The thickness is twice the corner radius, so the ends are half circles. Horizontal with
        // start 10, end 50, y 20 and radius 8 gives the rect (10, 12, 50, 28).
        if (((IndicatorStyle) obj).getOrientation() == Orientation.HORIZONTAL) {
            ((RectF) this.shapePaint).left = startBound;
            ((RectF) this.shapePaint).right = endBound;
            ((RectF) this.shapePaint).top = y - radius;
            ((RectF) this.shapePaint).bottom = y + radius;
        } else {
            ((RectF) this.shapePaint).left = x - radius;
            ((RectF) this.shapePaint).right = x + radius;
            ((RectF) this.shapePaint).top = startBound;
            ((RectF) this.shapePaint).bottom = endBound;
        }
        ((Paint) this.paint).setColor(bgColor);
        canvas.drawCircle(x, y, radius, (Paint) this.paint);
        ((Paint) this.paint).setColor(shapeColor);
        canvas.drawRoundRect((RectF) this.shapePaint, radius, radius, (Paint) this.paint);
    }
}
