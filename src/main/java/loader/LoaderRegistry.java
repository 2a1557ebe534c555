package loader;

/** Where loader factories find the loaders they build on. */
public class LoaderRegistry {
}
