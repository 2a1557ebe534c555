package fontres;

import styles.StyleEntry;

/** A font of a family, stored as a resource. */
public class FontFileEntry extends StyleEntry {
    public int resourceId;
    public String fileName;
}
