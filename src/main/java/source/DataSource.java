/*
 * A marker interface with no methods; ContentDataSource implements it.
 */
package source;

public interface DataSource {
}
