package androidx.recyclerview.widget;

/**
 * Bridge: a public mirror of RecyclerView's package-private prefetch task (GapWorker.Task).
 */
public class PrefetchTask {
    public boolean immediate;
    public int viewVelocity;
    public int distanceToItem;
    public RecyclerView view;
}
