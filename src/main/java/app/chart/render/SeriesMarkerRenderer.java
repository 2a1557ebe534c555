/*
 * Draws dot indicators in several styles, chosen by the mode passed at construction. drawMarkers
 * paints a base circle at the dot position, then a selected circle whose place comes from the
 * animated value. drawBars paints one dot per index, picking its colour, radius or position by
 * comparing the index with the style's current, target and previous positions. Each method draws
 * nothing when the segment is not the value type its mode expects, and the interactive flag
 * switches which positions are compared.
 */
package app.chart.render;

import android.graphics.Canvas;
import android.graphics.Paint;

import animation.AnimationValue;
import app.bridge.ShapeDrawer;
import indicator.IndicatorStyle;
import indicator.Orientation;
import values.CircleValue;
import values.ColorValue;
import values.PairPositionValue;
import values.PositionValue;
import values.ScaleValue;

public final class SeriesMarkerRenderer extends ShapeDrawer {
    /**
     * Read by both draw methods on every call. drawMarkers treats only 1 specially, and drawBars
     * treats 0, 2 and 3, sending any other value to its default branch.
     */
    public final int mode;

    public SeriesMarkerRenderer(Paint color, IndicatorStyle chartRenderConfig, int mode) {
        super(color, chartRenderConfig);
        this.mode = mode;
    }

    public final void drawMarkers(Canvas canvas, AnimationValue segment, int x, int y) {
        switch (this.mode) {
            case 1:
                if (segment instanceof CircleValue) {
                    CircleValue circleValue = (CircleValue) segment;
                    Object obj2 = this.indicator;
                    int pointColor = ((IndicatorStyle) obj2).unselectedColor;
                    int fillColor = ((IndicatorStyle) obj2).selectedColor;
                    float pointRadius = ((IndicatorStyle) obj2).radius;
                    ((Paint) this.paint).setColor(pointColor);
                    canvas.drawCircle(x, y, pointRadius, (Paint) this.paint);
                    ((Paint) this.paint).setColor(fillColor);
                    float cx;
                    int cy;
                    // The value holds main-axis and cross-axis coordinates, and vertical layouts
                    // swap them. For example, mainAxis 40 and crossAxis 12 draws at (12, 40) when
                    // vertical.
                    if (((IndicatorStyle) obj2).getOrientation() == Orientation.HORIZONTAL) {
                        cx = circleValue.mainAxis;
                        cy = circleValue.crossAxis;
                    } else {
                        cx = circleValue.crossAxis;
                        cy = circleValue.mainAxis;
                    }
                    canvas.drawCircle(cx, cy, circleValue.radius, (Paint) this.paint);
                    return;
                }
                return;
            default:
                // Modes other than 1 take a PositionValue. The selected dot keeps the style radius
                // and moves only along the main axis to coordinate.
                if (segment instanceof PositionValue) {
                    int yValue = ((PositionValue) segment).coordinate;
                    Object obj = this.indicator;
                    int seriesColor = ((IndicatorStyle) obj).unselectedColor;
                    int markerColor = ((IndicatorStyle) obj).selectedColor;
                    int markerRadius = ((IndicatorStyle) obj).radius;
                    ((Paint) this.paint).setColor(seriesColor);
                    canvas.drawCircle(x, y, markerRadius, (Paint) this.paint);
                    ((Paint) this.paint).setColor(markerColor);
                    // Horizontal replaces x with the coordinate and vertical replaces y, so the
                    // dot slides along its row or column.
                    if (((IndicatorStyle) obj).getOrientation() == Orientation.HORIZONTAL) {
                        canvas.drawCircle(yValue, y, markerRadius, (Paint) this.paint);
                        return;
                    } else {
                        canvas.drawCircle(x, yValue, markerRadius, (Paint) this.paint);
                        return;
                    }
                }
                return;
        }
    }

    /**
     * Draws the dot for one index, with x and y as that dot's centre and segment as the current
     * animation frame. In modes 0, 2 and 3, dots that match none of the compared positions keep
     * the style's selectedColor and radius.
     */
    public final void drawBars(Canvas canvas, AnimationValue segment, int index, int x, int y) {
        float radius;
        int color;
        int value;
        float centerY;
        float centerX;
        switch (this.mode) {
            case 0:
                if (segment instanceof ColorValue) {
                    ColorValue colorValue = (ColorValue) segment;
                    Object obj = this.indicator;
                    radius = ((IndicatorStyle) obj).radius;
                    color = ((IndicatorStyle) obj).selectedColor;
                    int maxIndex = ((IndicatorStyle) obj).currentPosition;
                    int minIndex = ((IndicatorStyle) obj).targetPosition;
                    int midIndex = ((IndicatorStyle) obj).previousPosition;
                    // Interactive: the target index takes color and the current index takes
                    // reverseColor. Otherwise the current index takes color and the previous index
                    // takes reverseColor. For example, non-interactive with current 3 and previous
                    // 2 gives index 3 color and index 2 reverseColor.
                    if (((IndicatorStyle) obj).interactive) {
                        if (index == minIndex) {
                            color = colorValue.color;
                        } else if (index == maxIndex) {
                            color = colorValue.reverseColor;
                        }
                    } else if (index == maxIndex) {
                        color = colorValue.color;
                    } else if (index == midIndex) {
                        color = colorValue.reverseColor;
                    }
                    ((Paint) this.paint).setColor(color);
                    canvas.drawCircle(x, y, radius, (Paint) this.paint);
                    return;
                }
                return;
            // Uses the same index rules as mode 0, but the matched dots also take radius or
            // reverseRadius from the value along with the colour.
            case 2:
                if (segment instanceof ScaleValue) {
                    ScaleValue generateData = (ScaleValue) segment;
                    Object obj3 = this.indicator;
                    radius = ((IndicatorStyle) obj3).radius;
                    color = ((IndicatorStyle) obj3).selectedColor;
                    int minIndex2 = ((IndicatorStyle) obj3).currentPosition;
                    int maxIndex2 = ((IndicatorStyle) obj3).targetPosition;
                    int midIndex2 = ((IndicatorStyle) obj3).previousPosition;
                    if (((IndicatorStyle) obj3).interactive) {
                        if (index == maxIndex2) {
                            radius = generateData.radius;
                            color = generateData.color;
                        } else if (index == minIndex2) {
                            radius = generateData.reverseRadius;
                            color = generateData.reverseColor;
                        }
                    } else if (index == minIndex2) {
                        radius = generateData.radius;
                        color = generateData.color;
                    } else if (index == midIndex2) {
                        radius = generateData.reverseRadius;
                        color = generateData.reverseColor;
                    }
                    ((Paint) this.paint).setColor(color);
                    canvas.drawCircle(x, y, radius, (Paint) this.paint);
                    return;
                }
                return;
            // Every branch here matches mode 2, so the two modes draw alike.
            case 3:
                if (segment instanceof ScaleValue) {
                    ScaleValue generateData2 = (ScaleValue) segment;
                    Object obj4 = this.indicator;
                    radius = ((IndicatorStyle) obj4).radius;
                    color = ((IndicatorStyle) obj4).selectedColor;
                    int minIndex3 = ((IndicatorStyle) obj4).currentPosition;
                    int maxIndex3 = ((IndicatorStyle) obj4).targetPosition;
                    int midIndex3 = ((IndicatorStyle) obj4).previousPosition;
                    if (((IndicatorStyle) obj4).interactive) {
                        if (index == maxIndex3) {
                            radius = generateData2.radius;
                            color = generateData2.color;
                        } else if (index == minIndex3) {
                            radius = generateData2.reverseRadius;
                            color = generateData2.reverseColor;
                        }
                    } else if (index == minIndex3) {
                        radius = generateData2.radius;
                        color = generateData2.color;
                    } else if (index == midIndex3) {
                        radius = generateData2.reverseRadius;
                        color = generateData2.reverseColor;
                    }
                    ((Paint) this.paint).setColor(color);
                    canvas.drawCircle(x, y, radius, (Paint) this.paint);
                    return;
                }
                return;
            // Any other mode, including 1, uses a PairPositionValue. Unlike the other branches, it
            // colours the moved dot and all non-matching dots unselected.
            default:
                if (segment instanceof PairPositionValue) {
                    PairPositionValue positionValue = (PairPositionValue) segment;
                    Object obj5 = this.indicator;
                    color = ((IndicatorStyle) obj5).selectedColor;
                    int unselectedColor = ((IndicatorStyle) obj5).unselectedColor;
                    int markerRadius = ((IndicatorStyle) obj5).radius;
                    int currentIndex = ((IndicatorStyle) obj5).currentPosition;
                    int targetIndex = ((IndicatorStyle) obj5).targetPosition;
                    int previousIndex = ((IndicatorStyle) obj5).previousPosition;
                    value = positionValue.coordinate;
                    // Interactive: the target dot stays selectedColor at coordinate, the current
                    // dot turns unselected and moves to reverseCoordinate, and every other dot is
                    // unselected at coordinate. Non-interactive works the same with previous in
                    // place of target. Because the target test runs first, a dot that is both
                    // target and current stays selected at coordinate.
                    if (((IndicatorStyle) obj5).interactive) {
                        if (index != targetIndex) {
                            if (index == currentIndex) {
                                value = positionValue.reverseCoordinate;
                            }
                            color = unselectedColor;
                        }
                    } else if (index != previousIndex) {
                        if (index == currentIndex) {
                            value = positionValue.reverseCoordinate;
                        }
                        color = unselectedColor;
                    }
                    ((Paint) this.paint).setColor(color);
                    // value replaces only the main-axis coordinate; the cross-axis coordinate
                    // stays the dot's own.
                    if (((IndicatorStyle) obj5).getOrientation() == Orientation.HORIZONTAL) {
                        centerX = value;
                        centerY = y;
                    } else {
                        centerX = x;
                        centerY = value;
                    }
                    canvas.drawCircle(centerX, centerY, markerRadius, (Paint) this.paint);
                    return;
                }
                return;
        }
    }
}
