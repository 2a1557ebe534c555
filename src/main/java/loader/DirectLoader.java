package loader;

import app.dispatch.MultiDispatcher;

/** A loader that fetches through the dispatcher itself. */
public class DirectLoader implements Loader {
    public final MultiDispatcher dispatcher;

    public DirectLoader(MultiDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
