/*
 * Creates a DataSource for the content behind a given uri.
 */
package loader;

import android.net.Uri;

import source.DataSource;

public interface SourceFactory {
    DataSource createContentSource(Uri uri);
}
