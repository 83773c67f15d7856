package ads_mobile_sdk;

import a5.j_2;

import loading.AdLoadError;

import m4.l_2;

/**
 * Stand-in for the ads SDK's banner load, with no ad server: a request without an ad unit id
 * fails; any other gives a banner of the requested size.
 */
public final class al implements l_2 {

    public final fc0 request;
    public final n7 listener;

    public al(fc0 request, n7 listener, boolean b, Object o) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (request.request.adUnitId.isEmpty()) {
            listener.onFailed(new AdLoadError(1, "Invalid request: the ad unit id is empty."));
            return;
        }
        j_2 ad = new j_2(request.request.adSize);
        request.j.set(ad);
        listener.onLoaded(ad);
    }
}
