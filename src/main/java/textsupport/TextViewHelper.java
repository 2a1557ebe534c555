package textsupport;

import android.widget.TextView;

/** Keeps the text view it helps. */
public class TextViewHelper {
    public final TextView textView;

    public TextViewHelper(TextView textView) {
        this.textView = textView;
    }
}
