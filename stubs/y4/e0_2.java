package y4;

/** Stand-in for the ads SDK's launch: runs the task in the scope. */
public final class e0_2 {

    public static void o(c0_2 scope, Object context, Runnable task, int start) {
        task.run();
    }
}
