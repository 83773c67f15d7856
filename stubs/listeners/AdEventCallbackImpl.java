package listeners;

/** Stand-in for the ads SDK's ad event callback. */
public final class AdEventCallbackImpl {

    public AdEventCallbackImpl(int kind) {
    }
}
