package fonts;

/** Reads the weight and slant of a font entry. */
public interface StyleReader {
    int getWeight(Object entry);

    boolean isItalic(Object entry);
}
