package internal;

/** Stand-in for a library's error helper: each method throws. */
public final class Errors {

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
