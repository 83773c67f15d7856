package y4;

/** Stand-in for the ads SDK's coroutine scope. */
public final class c0_2 {
}
