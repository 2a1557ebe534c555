package app.dispatch;

/** Holds one value for a dispatcher kind that needs it later. */
public final class ValueHolder {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
