package loaders;

public interface ByteArrayConverter {
    Object fromBytes(byte[] bytes);

    Class dataClass();
}
