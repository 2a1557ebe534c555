package tasks;

/** A task's outcome, read under its lock. */
public class TaskImpl implements Task {
    public final Object lock = new Object();
    public boolean complete;
    public boolean canceled;
    public Exception exception;
    public Object result;
}
