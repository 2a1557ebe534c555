/*
 * A marker interface that declares nothing for implementers to provide.
 */
package provider;

public interface ValueProvider {
}
