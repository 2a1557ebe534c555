package connection;

import android.os.Bundle;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import status.ConnectionStatus;

/**
 * The shared state of two connections: the latest status, a pending one, the merged connection
 * hint and the listeners told of a suspension.
 */
public class ConfigTaskHolder {
    public final Lock lock = new ReentrantLock();
    public Bundle connectionHint;
    public ConnectionStatus status;
    public ConnectionStatus pendingStatus;
    public boolean suspended;
    public final ConnectionListener primary;
    public final SuspendListener secondary;
    public int updates;

    public ConfigTaskHolder(ConnectionListener primary, SuspendListener secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    /** Counts the changes made under the lock. */
    public static void updateState(ConfigTaskHolder holder) {
        holder.updates++;
    }
}
