package values;

import animation.AnimationValue;

/** The colours of the marker being selected and of the one being left. */
public class ColorValue implements AnimationValue {
    public int color;
    public int reverseColor;
}
