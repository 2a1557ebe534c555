/*
 * Receives only the cause code when a connection is suspended.
 */
package connection;

public interface SuspendListener {
    void onSuspended(int cause);
}
