/*
 * Draws with the indicator renderers on a RecordingCanvas and compares each call as text giving
 * shape, position, radius and colour. In these cases, drawSegment and drawMarkers first draw an
 * unselected circle at the given point with the style radius, then the selected shape taken from
 * the animated value. drawBars draws one circle per call, whose colour, radius or place depends on
 * the slot and on the value type.
 */
package app;

import static org.junit.Assert.assertEquals;

import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.chart.render.RoundedRectBarRenderer;
import app.chart.render.RoundedRectRenderer;
import app.chart.render.SeriesMarkerRenderer;
import indicator.IndicatorStyle;
import indicator.Orientation;
import values.CircleValue;
import values.ColorValue;
import values.PairPositionValue;
import values.PositionValue;
import values.RangeValue;
import values.ScaleValue;
import values.SizedRangeValue;

/** The indicator renderers draw what their comments give. */
@RunWith(RobolectricTestRunner.class)
public class RenderersTest {

    /**
     * Radius 6, stroke 3, red for selected and green for unselected, so the colours in the
     * expected strings tell the two apart. Current slot 1, target 2, previous 0.
     */
    public static IndicatorStyle style(Orientation orientation) {
        IndicatorStyle style = new IndicatorStyle();
        style.radius = 6;
        style.strokeWidth = 3;
        style.selectedColor = 0xFF0000;
        style.unselectedColor = 0x00FF00;
        style.currentPosition = 1;
        style.targetPosition = 2;
        style.previousPosition = 0;
        style.orientation = orientation;
        return style;
    }

    @Test
    public void roundedRectsSpanTheSegmentAcrossTheRadiusOrTheSize() {
        RecordingCanvas canvas = new RecordingCanvas();
        RangeValue range = new RangeValue();
        range.start = 10;
        range.end = 50;
        // Horizontal: the rect runs from start to end along x, and 6 either side of y 20 gives
        // 14..26.
        new RoundedRectRenderer(new Paint(), style(Orientation.HORIZONTAL), 2).drawSegment(canvas, range, 30, 20);
        // Vertical swaps the axes: x 30 plus or minus 6 gives 24..36, and the range 10..50 runs
        // along y.
        new RoundedRectRenderer(new Paint(), style(Orientation.VERTICAL), 2).drawSegment(canvas, range, 30, 20);
        // A PositionValue draws nothing here, not even the circle, as the expected list shows.
        new RoundedRectRenderer(new Paint(), style(Orientation.VERTICAL), 2).drawSegment(canvas, new PositionValue(), 30, 20);
        SizedRangeValue sized = new SizedRangeValue();
        sized.start = 10;
        sized.end = 60;
        sized.size = 13;
        // The bar runs 10..60 along x and 30 plus or minus 6, that is 24..36, across, with corner
        // radius 6.
        new RoundedRectBarRenderer(new Paint(), style(Orientation.HORIZONTAL)).drawSegment(canvas, sized, 35, 30);
        assertEquals(Arrays.asList("circle 30,20 r6 #00FF00", "rect 10,14,50,26 r6 #FF0000",
                "circle 30,20 r6 #00FF00", "rect 24,10,36,50 r6 #FF0000",
                "circle 35,30 r6 #00FF00", "rect 10,24,60,36 r6 #FF0000"), canvas.calls);
        // The third argument sets the shape paint: 0 gives a stroke of the style's width 3, and 1
        // leaves the width at 0.
        Paint stroke = (Paint) new RoundedRectRenderer(new Paint(), style(Orientation.HORIZONTAL), 0).shapePaint;
        assertEquals(3f, stroke.getStrokeWidth(), 0);
        assertEquals(0f, ((Paint) new RoundedRectRenderer(new Paint(), style(Orientation.HORIZONTAL), 1).shapePaint).getStrokeWidth(), 0);
    }

    @Test
    public void markersFollowTheirValueAlongTheMainAxis() {
        RecordingCanvas canvas = new RecordingCanvas();
        CircleValue circle = new CircleValue();
        circle.mainAxis = 40;
        circle.crossAxis = 12;
        circle.radius = 4;
        // Vertical puts the main axis on y, so the marker lands at x 12 and y 40 with the value's
        // own radius 4.
        new SeriesMarkerRenderer(new Paint(), style(Orientation.VERTICAL), 1).drawMarkers(canvas, circle, 30, 20);
        PositionValue position = new PositionValue();
        position.coordinate = 44;
        // Horizontal places the marker at the coordinate 44 on x, keeps the given y 20, and uses
        // the style radius 6.
        new SeriesMarkerRenderer(new Paint(), style(Orientation.HORIZONTAL), 0).drawMarkers(canvas, position, 30, 20);
        assertEquals(Arrays.asList("circle 30,20 r6 #00FF00", "circle 12,40 r4 #FF0000",
                "circle 30,20 r6 #00FF00", "circle 44,20 r6 #FF0000"), canvas.calls);
    }

    @Test
    public void barsTakeTheAnimatedColourSizeOrPlaceOnTheirSlot() {
        RecordingCanvas canvas = new RecordingCanvas();
        IndicatorStyle style = style(Orientation.HORIZONTAL);
        ColorValue colors = new ColorValue();
        colors.color = 0x111111;
        colors.reverseColor = 0x222222;
        SeriesMarkerRenderer colour = new SeriesMarkerRenderer(new Paint(), style, 0);
        // Slots 0, 1 and 2 at x 0, 10 and 20 come out as reverseColor, color and the selected red
        // in turn.
        for (int slot = 0; slot < 3; slot++) {
            colour.drawBars(canvas, colors, slot, 10 * slot, 5);
        }
        // When interactive, target slot 2 takes color instead of red.
        style.interactive = true;
        colour.drawBars(canvas, colors, 2, 20, 5);
        style.interactive = false;
        ScaleValue scale = new ScaleValue();
        scale.radius = 9;
        scale.color = 0x333333;
        scale.reverseRadius = 3;
        scale.reverseColor = 0x444444;
        // Kind 2 draws current slot 1 with radius 9 in color.
        new SeriesMarkerRenderer(new Paint(), style, 2).drawBars(canvas, scale, 1, 10, 5);
        // Kind 3 draws slot 0 with reverseRadius 3 in reverseColor.
        new SeriesMarkerRenderer(new Paint(), style, 3).drawBars(canvas, scale, 0, 0, 5);
        PairPositionValue swap = new PairPositionValue();
        swap.coordinate = 70;
        swap.reverseCoordinate = 80;
        SeriesMarkerRenderer pair = new SeriesMarkerRenderer(new Paint(), style, 4);
        // Kind 4 ignores the x passed in: slot 0 goes to coordinate 70 in red and slot 1 to
        // reverseCoordinate 80 in green.
        pair.drawBars(canvas, swap, 0, 0, 5);
        pair.drawBars(canvas, swap, 1, 10, 5);
        assertEquals(Arrays.asList("circle 0,5 r6 #222222", "circle 10,5 r6 #111111", "circle 20,5 r6 #FF0000",
                "circle 20,5 r6 #111111", "circle 10,5 r9 #333333", "circle 0,5 r3 #444444",
                "circle 70,5 r6 #FF0000", "circle 80,5 r6 #00FF00"), canvas.calls);
    }
}
