/*
 * Answers font style queries by casting each entry to StyleEntry and returning its weight or
 * italic flag; kind and dispatcher are only stored here.
 */
package relay;

import app.dispatch.MultiDispatcher;
import fonts.StyleReader;
import styles.StyleEntry;

/** Reads font styles for a dispatcher. */
public class CallbackRelay implements StyleReader {
    public final int kind;
    public final MultiDispatcher dispatcher;

    public CallbackRelay(int kind, MultiDispatcher dispatcher) {
        this.kind = kind;
        this.dispatcher = dispatcher;
    }

    @Override
    public int getWeight(Object entry) {
        // An argument that is not a StyleEntry throws ClassCastException.
        return ((StyleEntry) entry).weight;
    }

    @Override
    public boolean isItalic(Object entry) {
        return ((StyleEntry) entry).italic;
    }
}
