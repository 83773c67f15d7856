package y2;

/** Stand-in for the ads SDK's ad size, in dp. */
public final class a_2 {

    public final int width;
    public final int height;

    public a_2(int width, int height, int type, Object name) {
        this.width = width;
        this.height = height;
    }
}
