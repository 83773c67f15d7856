package a5;

import banner.LoadedBannerAd;

import listeners.AdEventCallbackImpl;

import y2.a_2;

/** Stand-in for the ads SDK's loaded banner: its size and event callback. */
public final class j_2 implements LoadedBannerAd {

    public final a_2 size;
    public AdEventCallbackImpl adEventCallback;

    public j_2(a_2 size) {
        this.size = size;
    }

    @Override
    public void setAdEventCallback(AdEventCallbackImpl callback) {
        adEventCallback = callback;
    }

    public void destroy() {
        adEventCallback = null;
    }
}
