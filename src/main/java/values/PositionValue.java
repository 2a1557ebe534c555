package values;

import animation.AnimationValue;

/** One coordinate along the main axis. */
public class PositionValue implements AnimationValue {
    public int coordinate;
}
