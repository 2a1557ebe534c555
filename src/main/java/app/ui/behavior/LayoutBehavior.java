package app.ui.behavior;

import android.content.Context;
import android.util.AttributeSet;

/** A coordinator child's behavior, built from XML by class name. */
public class LayoutBehavior {
    public BehaviorLayoutParams params;

    public LayoutBehavior(Context context, AttributeSet attrs) {
    }

    public void onAttachedToLayoutParams(BehaviorLayoutParams params) {
        this.params = params;
    }
}
