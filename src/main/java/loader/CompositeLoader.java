package loader;

import relay.CallbackRelay;

/** A loader that goes through a relay. */
public class CompositeLoader implements Loader {
    public final int kind;
    public final CallbackRelay relay;

    public CompositeLoader(int kind, CallbackRelay relay) {
        this.kind = kind;
        this.relay = relay;
    }
}
