package fontfile;

import android.net.Uri;

import styles.StyleEntry;

/** A downloaded font reachable through a content uri. */
public class FontFile extends StyleEntry {
    public Uri uri;
}
