package m4;

/** Stand-in for the ads SDK's load job. */
public interface l_2 extends Runnable {
}
