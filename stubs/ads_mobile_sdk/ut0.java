package ads_mobile_sdk;

import z3.f_2;

/** Stand-in for the ads SDK's entry point: c lazily gives the SDK's component. */
public final class ut0 {

    public static final Object c = new f_2(ga0::new);
}
