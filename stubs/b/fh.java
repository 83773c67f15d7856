package b;

/** Stand-in for the ads SDK's component type. */
public interface fh {
}
