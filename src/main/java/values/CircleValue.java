package values;

import animation.AnimationValue;

/** A circle at mainAxis/crossAxis with a radius. */
public class CircleValue implements AnimationValue {
    public int mainAxis;
    public int crossAxis;
    public int radius;
}
