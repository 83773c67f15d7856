package y2;

/** Stand-in for the ads SDK's ad size, in dp; e is the standard banner. */
public final class a_2 {

    public static final a_2 e = new a_2(320, 50, 0, null);

    public final int width;
    public final int height;

    public a_2(int width, int height, int type, Object name) {
        this.width = width;
        this.height = height;
    }
}
