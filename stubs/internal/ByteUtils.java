package internal;

/** Stand-in for a library's byte helper. */
public final class ByteUtils {

    public static final byte[] EMPTY_BYTES = new byte[0];
}
