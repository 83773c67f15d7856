package loading;

/** Stand-in for the ads SDK's load listener. */
public interface AdLoadListener {

    void onAdFailedToLoad(AdLoadError adError);

    void onAdLoaded(Object ad);
}
