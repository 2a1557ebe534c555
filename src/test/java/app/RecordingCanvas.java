/*
 * Records drawing on a Canvas so tests can compare exact calls as text, or ask which colour ends
 * up over a column. Only horizontal translation is tracked: translate adds to dx, save pushes dx
 * and restore pops it back. Rectangle fills are shifted by dx when recorded, while the text lines
 * keep their raw coordinates.
 */
package app;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** A canvas that writes down what is drawn on it, with the paint's colour. */
public final class RecordingCanvas extends Canvas {
    /**
     * Circles, round rects, lines, text and clips in call order, with colours written without
     * their alpha byte.
     */
    public final List<String> calls = new ArrayList<>();
    /** Each filled rectangle as left, right and colour, moved by the sideways translations in force. */
    public final List<int[]> fills = new ArrayList<>();
    /**
     * The dx values pushed by save; the stack's size is the save count.
     */
    public final ArrayDeque<Float> saved = new ArrayDeque<>();
    /**
     * Running sum of x translations; y translations are ignored.
     */
    public float dx;

    @Override
    public void translate(float x, float y) {
        dx += x;
    }

    @Override
    public int save() {
        saved.push(dx);
        // Returns the depth after the push, so the first save returns 1.
        return saved.size();
    }

    @Override
    public void restore() {
        // restoreToCount(size) pops while the size is at least that size, which happens once,
        // undoing only the latest save.
        restoreToCount(saved.size());
    }

    @Override
    public void restoreToCount(int count) {
        // Pops every save from number count upward, so dx ends as the value that save pushed. With
        // three saves, restoreToCount(2) pops twice and ends with the dx pushed by the second
        // save.
        while (saved.size() >= count) {
            dx = saved.pop();
        }
    }

    @Override
    public void drawRect(Rect rect, Paint paint) {
        // dx is added before rounding, so a rect at 10..20 under translate(5) records 15..25, with
        // the colour kept including its alpha.
        fills.add(new int[]{Math.round(rect.left + dx), Math.round(rect.right + dx), paint.getColor()});
    }

    /** The colour filled last over column x, or 0 where nothing was filled. */
    public int colourAt(int x) {
        int colour = 0;
        for (int[] fill : fills) {
            // Later fills overwrite earlier ones, and a fill covers its left column but not its
            // right.
            colour = fill[0] <= x && x < fill[1] ? fill[2] : colour;
        }
        return colour;
    }

    @Override
    public void drawCircle(float cx, float cy, float radius, Paint paint) {
        calls.add(String.format(Locale.ENGLISH, "circle %.0f,%.0f r%.0f #%06X", cx, cy, radius, paint.getColor() & 0xFFFFFF));
    }

    @Override
    public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
        calls.add(String.format(Locale.ENGLISH, "rect %.0f,%.0f,%.0f,%.0f r%.0f #%06X", rect.left, rect.top, rect.right, rect.bottom, rx, paint.getColor() & 0xFFFFFF));
    }

    @Override
    public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
        calls.add(String.format(Locale.ENGLISH, "line %.0f,%.0f-%.0f,%.0f", startX, startY, stopX, stopY));
    }

    @Override
    public void drawText(CharSequence text, int start, int end, float x, float y, Paint paint) {
        calls.add("text " + text.subSequence(start, end));
    }

    @Override
    public boolean clipRect(int left, int top, int right, int bottom) {
        // Both overloads record the same line.
        return clipRect((float) left, top, right, bottom);
    }

    @Override
    public boolean clipRect(float left, float top, float right, float bottom) {
        calls.add(String.format(Locale.ENGLISH, "clip %.0f,%.0f,%.0f,%.0f", left, top, right, bottom));
        // Always reports a non-empty clip.
        return true;
    }
}
