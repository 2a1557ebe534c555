/*
 * An empty interface, so implementing it requires no methods at all.
 */
package inject;

public interface Provider {
}
