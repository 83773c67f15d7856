package y5;

/** Stand-in for a Kotlin math helper: rounding to int. */
public final class b_2 {

    public static int I(double value) {
        return (int) Math.round(value);
    }

    public static int J(float value) {
        return Math.round(value);
    }
}
