package app.dispatch;

/** File kinds of the network cache, each with its file extension. */
public enum CacheSpec {
    JSON(".json"),
    ZIP(".zip");

    public final String extension;

    CacheSpec(String extension) {
        this.extension = extension;
    }
}
