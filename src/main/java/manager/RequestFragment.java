package manager;

/** A headless fragment that keeps a screen's image requests. */
public class RequestFragment {
    @Override
    public String toString() {
        return "RequestFragment";
    }
}
