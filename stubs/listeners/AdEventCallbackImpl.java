package listeners;

/** Stand-in for the ads SDK's ad event callback. */
public final class AdEventCallbackImpl {

    public final int kind;

    public AdEventCallbackImpl(int kind) {
        this.kind = kind;
    }
}
