package loader;

/** Fetches the data of one model. */
public interface Loader {
}
