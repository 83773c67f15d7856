package hex;

/** Stand-in for a byte string library's hex digit helper. */
public final class HexDigits {

    public static int decode(char c) {
        int value = Character.digit(c, 16);
        if (value < 0) {
            throw new IllegalArgumentException("Unexpected hex digit: " + c);
        }
        return value;
    }
}
