package androidx.fragment.app;

/** Stand-in for AndroidX's precondition helper: a delegate provider may be set only once. */
public final class k_2 {

    public static void r() {
        throw new IllegalStateException();
    }
}
