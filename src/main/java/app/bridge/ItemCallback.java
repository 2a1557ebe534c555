package app.bridge;

/** Marks the screen that a slider adapter reports its item taps to. */
public interface ItemCallback {
}
