package okhttp3.internal.publicsuffix;

/** Stand-in for the public suffix database's wildcard label. */
public final class PublicSuffixDatabase {

    public static final byte[] e = {'*'};
}
