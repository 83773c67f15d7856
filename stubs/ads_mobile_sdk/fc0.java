package ads_mobile_sdk;

import a5.j_2;

import java.util.concurrent.atomic.AtomicReference;

import y2.e;

/** Stand-in for the ads SDK's load request: the ad request, and in j the ad once it is loaded. */
public final class fc0 {

    public final e request;
    public final AtomicReference<j_2> j = new AtomicReference<>();

    public fc0(ga0 component, e request, er2 format, Boolean b1, Boolean b2, e originalRequest) {
        this.request = request;
    }
}
