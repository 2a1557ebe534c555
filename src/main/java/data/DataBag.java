/*
 * The constructor copies the given map into its own HashMap, so later changes to the caller's map
 * are not seen. validate writes that copy with Java serialization and rejects it when the byte
 * count passes MAX_BYTES.
 */
package data;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

/** Key-value input for a worker; it may not take more than 10240 bytes once serialized. */
public class DataBag {
    public static final int MAX_BYTES = 10240;
    public final Map values;

    public DataBag(Map values) {
        this.values = new HashMap(values);
    }

    public static void validate(DataBag bag) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A value that cannot be serialized makes writeObject throw, which comes out as an
        // IllegalStateException.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(bag.values);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The limit is inclusive: 10240 bytes pass, 10241 fail.
        if (bytes.size() > MAX_BYTES) {
            throw new IllegalStateException("Data cannot occupy more than " + MAX_BYTES + " bytes when serialized");
        }
    }
}
