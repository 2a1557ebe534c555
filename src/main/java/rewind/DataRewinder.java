package rewind;

public interface DataRewinder {
    Object rewind();

    void release();
}
