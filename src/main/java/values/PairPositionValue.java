package values;

/** The coordinates of two markers that swap places. */
public class PairPositionValue extends PositionValue {
    public int reverseCoordinate;
}
