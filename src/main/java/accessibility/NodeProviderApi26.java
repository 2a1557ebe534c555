package accessibility;

import app.dispatch.MultiDispatcher;

/** The node provider for Android O and later. */
public class NodeProviderApi26 extends NodeProvider {
    public NodeProviderApi26(MultiDispatcher host) {
        super(host);
    }
}
