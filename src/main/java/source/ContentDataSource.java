/*
 * Opens a content Uri as a byte stream through a ContentResolver, with resolver, Uri and kind
 * fixed at construction.
 */
package source;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;

/** Reads a content uri through a resolver. */
public class ContentDataSource implements DataSource {
    public final ContentResolver resolver;
    public final Uri uri;
    public final int kind;

    public ContentDataSource(ContentResolver resolver, Uri uri, int kind) {
        this.resolver = resolver;
        this.uri = uri;
        this.kind = kind;
    }

    /**
     * Each call opens a new stream, which the caller must close.
     */
    public InputStream open() throws FileNotFoundException {
        return resolver.openInputStream(uri);
    }
}
