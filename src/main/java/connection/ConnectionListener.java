/*
 * Receives a connection's outcome: connected with a hint, failed with a status, or suspended with
 * a cause code.
 */
package connection;

import android.os.Bundle;

import status.ConnectionStatus;

public interface ConnectionListener {
    void onConnected(Bundle hint);

    void onConnectionFailed(ConnectionStatus status);

    void onConnectionSuspended(int cause);
}
