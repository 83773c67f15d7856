package bytes;

/** Stand-in for a byte string library's immutable bytes, with the text they were made from in utf8. */
public final class ImmutableBytes {

    public final byte[] data;
    public String utf8;

    public ImmutableBytes(byte[] data) {
        this.data = data;
    }
}
