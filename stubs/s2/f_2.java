package s2;

/** Stand-in for the consent SDK's handler factory; the form posts to the main thread. */
public final class f_2 {
}
