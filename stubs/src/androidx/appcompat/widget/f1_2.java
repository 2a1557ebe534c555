package androidx.appcompat.widget;

/** Bridge: the two-int callback an internal appcompat caller expects. */
public interface f1_2 {
    void j(int i);

    void k(int i);
}
