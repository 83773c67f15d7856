package ads_mobile_sdk;

import a5.j_2;

import loading.AdLoadError;
import loading.AdLoadListener;

import y2.b_2;

/** Stand-in for the ads SDK's banner load listener: shows a loaded ad in the view, and tells the callback. */
public final class n7 {

    public final AdLoadListener callback;
    public final b_2 adView;

    public n7(AdLoadListener callback, b_2 adView) {
        this.callback = callback;
        this.adView = adView;
    }

    public void onLoaded(j_2 ad) {
        adView.show(ad);
        callback.onAdLoaded(ad);
    }

    public void onFailed(AdLoadError error) {
        callback.onAdFailedToLoad(error);
    }
}
