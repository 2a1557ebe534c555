/*
 * Draws an edit text as a row of underlined slots, each with one character centered above its
 * line, instead of the normal background. The constructor scales the sizes by screen density, and
 * onDraw splits the padded width into digitCount slots. The platform click listener is always a
 * delegate given this view, while setOnClickListener only stores its argument in clickListener.
 */
package om.digitalorbits.omanfoodbank.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import om.digitalorbits.omanfoodbank.R;

import app.ui.OtpClickDelegate;

/**
 * Editext with otp style underlines
 */
public class OtpEditText extends AppCompatEditText {
    /**
     * A negative value switches onDraw to a layout in which each gap is exactly one slot wide.
     */
    public float spacing = 24;
    public Paint paint;
    public float digitCount = 4;
    public float textOffset = 8;
    public View.OnClickListener clickListener;
    public float strokeWidth = 2f;

    public OtpEditText(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        float multi = context.getResources().getDisplayMetrics().density;
        strokeWidth = strokeWidth * multi;
        paint = new Paint(getPaint());
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(getResources().getColor(R.color.greyText));
        // Removes the default background so that only the slot lines drawn in onDraw appear.
        setBackgroundResource(0);

        spacing = spacing * multi;
        textOffset = textOffset * multi;

        digitCount = 4;
        super.setOnClickListener(new OtpClickDelegate(this));
    }

    @Override
    public void setCustomSelectionActionModeCallback(ActionMode.Callback actionModeCallback) {
        throw new RuntimeException("setCustomSelectionActionModeCallback() not supported.");
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        clickListener = l;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        int availableWidth = getWidth() - getPaddingRight() - getPaddingLeft();
        float charSize;
        if (spacing < 0) {
            charSize = availableWidth / (digitCount * 2 - 1);
        } else {
            // With 400 usable pixels, a spacing of 48 and 4 slots, each slot is (400 - 144) / 4 =
            // 64 pixels wide. With negative spacing it is 400 / 7, about 57.1.
            charSize = (availableWidth - (spacing * (digitCount - 1))) / digitCount;
        }

        int startX = getPaddingLeft();
        int bottom = getHeight() - getPaddingBottom();


        CharSequence text = getText();
        int length = text.length();
        float[] textWidths = new float[length];
        getPaint().getTextWidths(getText(), 0, length, textWidths);
        for (int i = 0; i < digitCount; i++) {

            canvas.drawLine(startX, bottom, startX + charSize, bottom, paint);

            if (getText().length() > i) {
                // Characters beyond digitCount are never drawn. Each character that is drawn is
                // centered by its measured width and raised textOffset above its line.
                canvas.drawText(text, i, i + 1, startX + charSize / 2 - textWidths[i] / 2, bottom - textOffset, getPaint());
            }

            if (spacing < 0) {
                // startX is an int, so each compound assignment truncates the float step.
                startX += charSize * 2;
            } else {
                startX += charSize + spacing;
            }
        }
    }

}
