/*
 * Adds nothing to GestureDetector.OnGestureListener; implementers supply exactly its callbacks.
 */
package gesture;

import android.view.GestureDetector;

public interface GestureListener extends GestureDetector.OnGestureListener {
}
