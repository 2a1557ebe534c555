package values;

/** A segment with its cross-axis size. */
public class SizedRangeValue extends RangeValue {
    public int size;
}
