package encoding;

/** Options of one encode call. */
public class EncodeOptions {
}
