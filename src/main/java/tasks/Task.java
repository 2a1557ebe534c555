/*
 * A marker interface that TaskImpl implements and TaskContinuation receives.
 */
package tasks;

public interface Task {
}
