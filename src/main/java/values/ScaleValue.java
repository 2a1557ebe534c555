package values;

/** Colours plus the radii of the growing and shrinking markers. */
public class ScaleValue extends ColorValue {
    public int radius;
    public int reverseRadius;
}
