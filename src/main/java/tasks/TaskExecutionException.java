package tasks;

/** A task's failure, wrapped unchecked. */
public class TaskExecutionException extends RuntimeException {
    public TaskExecutionException(Exception cause) {
        super(cause);
    }
}
