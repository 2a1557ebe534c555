package values;

import animation.AnimationValue;

/** A segment from start to end along the main axis. */
public class RangeValue implements AnimationValue {
    public int start;
    public int end;
}
