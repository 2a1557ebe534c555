/*
 * Reads the weight and italic flag of font entries, adding nothing to StyleReader.
 */
package graphics;

import fonts.StyleReader;

public interface StyleExtractor extends StyleReader {
}
