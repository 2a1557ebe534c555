/*
 * Maps a finished Task to a result and may throw IOException.
 */
package tasks;

import java.io.IOException;

public interface TaskContinuation {
    Object onTaskComplete(Task task) throws IOException;
}
