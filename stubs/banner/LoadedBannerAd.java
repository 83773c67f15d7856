package banner;

import listeners.AdEventCallbackImpl;

/** Stand-in for the ads SDK's loaded banner type. */
public interface LoadedBannerAd {

    void setAdEventCallback(AdEventCallbackImpl callback);
}
