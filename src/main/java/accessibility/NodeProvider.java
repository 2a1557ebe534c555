package accessibility;

import app.dispatch.MultiDispatcher;

/** Serves a host's virtual accessibility nodes. */
public class NodeProvider {
    public final MultiDispatcher host;

    public NodeProvider(MultiDispatcher host) {
        this.host = host;
    }
}
