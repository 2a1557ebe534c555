package indicator;

/** How a page indicator is drawn: sizes, colours, positions and direction. */
public class IndicatorStyle {
    public int radius;
    public int strokeWidth;
    public int selectedColor;
    public int unselectedColor;
    public int currentPosition;
    public int targetPosition;
    public int previousPosition;
    public boolean interactive;
    public Orientation orientation = Orientation.HORIZONTAL;

    public Orientation getOrientation() {
        return orientation;
    }
}
