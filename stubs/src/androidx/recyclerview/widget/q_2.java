package androidx.recyclerview.widget;

/**
 * Bridge: a public mirror of RecyclerView's package-private prefetch task (immediate, view
 * velocity, distance to the item, the view).
 */
public class q_2 {
    public boolean a;
    public int b;
    public int c;
    public RecyclerView d;
}
