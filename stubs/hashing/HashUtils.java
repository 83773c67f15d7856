package hashing;

/** Stand-in for a hash helper: folds a long into a hash as a Kotlin data class does. */
public final class HashUtils {

    public static int mixLong(int hash, long value, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }
}
