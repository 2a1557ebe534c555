/*
 * Creates a Loader, given the registry it may take other loaders from.
 */
package loader;

public interface LoaderFactory {
    Loader createFetcher(LoaderRegistry registry);
}
