package app.bridge;

import android.graphics.Paint;

import indicator.IndicatorStyle;

/** Base of the indicator renderers: the paint they draw with and the style they follow. */
public class ShapeDrawer {
    public final Object paint;
    public final Object indicator;

    public ShapeDrawer(Paint paint, IndicatorStyle indicator) {
        this.paint = paint;
        this.indicator = indicator;
    }
}
