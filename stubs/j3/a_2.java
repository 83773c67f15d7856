package j3;

/** Stand-in for the consent SDK's request parameters (kind 0) and failure listeners (kinds 27, 28). */
public final class a_2 {

    public a_2(int kind) {
    }
}
