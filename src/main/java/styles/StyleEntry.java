package styles;

/** A font entry's weight (100..900) and slant. */
public class StyleEntry {
    public int weight = 400;
    public boolean italic;
}
