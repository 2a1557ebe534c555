/*
 * Wraps an array of font entries, kept as given rather than copied.
 */
package fontres;

public class FontFamilyEntry {
    public Object[] entries;

    public FontFamilyEntry(Object[] entries) {
        this.entries = entries;
    }
}
