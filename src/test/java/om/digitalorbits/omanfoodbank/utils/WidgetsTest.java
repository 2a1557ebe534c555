/*
 * Robolectric tests that lay out the OTP field, hidden panel and swipe row by hand, call onDraw on
 * a RecordingCanvas and drive clicks and animators. They then compare the recorded calls, scroll
 * offsets and shown pixels with fixed numbers.
 */
package om.digitalorbits.omanfoodbank.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

import app.RecordingCanvas;
import app.ui.SwipePixelUpdater;
import app.ui.SwipeScrollUpdater;
import om.digitalorbits.omanfoodbank.R;

/** The OTP field, the hidden panel and the swipe row draw, clip and animate. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    public final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theOtpFieldUnderlinesFourCellsAndDrawsTheTypedDigits() {
        OtpEditText otp = new OtpEditText(context, null);
        otp.setPadding(0, 0, 0, 0);
        otp.layout(0, 0, 360, 60);
        otp.setText("12");
        RecordingCanvas canvas = new RecordingCanvas();
        otp.onDraw(canvas);
        // Four 72 px underlines with 24 px gaps fill the 360 px width exactly (4 × 72 + 3 × 24 =
        // 360), and each typed digit is drawn right after its own cell's underline.
        assertEquals(Arrays.asList("line 0,60-72,60", "text 1", "line 96,60-168,60", "text 2",
                "line 192,60-264,60", "line 288,60-360,60"), canvas.calls);
        otp.spacing = -1;
        canvas.calls.clear();
        otp.onDraw(canvas);
        // Index 2 is now the second underline, because the first cell's line and digit come before
        // it.
        assertEquals("line 102,60-153,60", canvas.calls.get(2));
        int[] clicks = {0};
        otp.setOnClickListener(v -> clicks[0]++);
        otp.setSelection(0);
        otp.performClick();
        // Clicking with the cursor at 0 must move it to the end of the typed text, here 2, and
        // must still reach the listener once.
        assertEquals(2, otp.getSelectionStart());
        assertEquals(1, clicks[0]);
        try {
            // The field must refuse any custom selection action mode callback by throwing.
            otp.setCustomSelectionActionModeCallback(null);
            fail();
        } catch (RuntimeException expected) {
        }
    }

    @Test
    public void theHiddenPanelDrawsOnlyItsShownPixelsAndClampsToItsWidth() {
        HideContentHolder panel = new HideContentHolder(context, null);
        panel.setShowPixel(50);
        // Before layout the width is 0, so any shown pixel clamps to 0.
        assertEquals(0, panel.getShowPixel());
        panel.layout(0, 0, 300, 40);
        panel.setShowPixel(400);
        assertEquals(300, panel.getShowPixel());
        panel.setShowPixel(100);
        RecordingCanvas canvas = new RecordingCanvas();
        panel.onDraw(canvas);
        // Showing 100 of 300 px clips to the right end, from 300 - 100 = 200 to 300, over the full
        // 40 px height.
        assertEquals("clip 200,0,300,40", canvas.calls.get(0));
    }

    @Test
    public void aRowAnimatesBackAndTheUpdatersInterpolate() {
        FrameLayout parent = new FrameLayout(context);
        SwipeHolder row = (SwipeHolder) LayoutInflater.from(context).inflate(R.layout.cart_item, parent, false);
        row.measure(0, 0);
        row.layout(16, 0, 336, 72);
        // The row is 336 - 16 = 320 wide, and both children must end at 320 in the row's own
        // coordinates.
        assertEquals(320, row.contentView.getRight());
        assertEquals(320, row.hideContentHolder.getRight());
        row.layout(0, 0, 320, 72);
        row.contentView.scrollTo(80, 0);
        row.hideContentHolder.setShowPixel(80);
        ValueAnimator animator = ValueAnimator.ofFloat(0f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setCurrentFraction(0.5f);
        new SwipeScrollUpdater(row, 50, 200, 100).onAnimationUpdate(animator);
        assertEquals(150, row.contentView.getScrollX());
        new SwipePixelUpdater(row, 120, 60).onAnimationUpdate(animator);
        assertEquals(60, row.contentView.getScrollX());
        assertEquals(30, row.hideContentHolder.getShowPixel());
        row.animateBack();
        // animateBack leaves swiped true at first. After the main looper idles 300 ms, swiped must
        // be false, with scroll and shown pixel back at 0.
        assertTrue(row.swiped);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(row.swiped);
        assertEquals(0, row.contentView.getScrollX());
        assertEquals(0, row.hideContentHolder.getShowPixel());
    }
}
