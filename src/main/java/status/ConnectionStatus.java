package status;

/** The outcome of a connection attempt; code 0 is success. */
public class ConnectionStatus {
    public static final ConnectionStatus SUCCESS = new ConnectionStatus(0);
    public final int code;

    public ConnectionStatus(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
