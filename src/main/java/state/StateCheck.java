/*
 * Declares a single boolean query, isEnabled, for implementers to answer.
 */
package state;

public interface StateCheck {
    boolean isEnabled();
}
