/*
 * An empty interface; implementing types take on no methods at all.
 */
package manager;

public interface RequestTreeNode {
}
