package ads;

/** Stand-in for the ads SDK's delegate type. */
public interface Delegate {
}
