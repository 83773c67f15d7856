package ads_mobile_sdk;

import java.util.function.Supplier;

import y4.c0_2;

/** Stand-in for the ads SDK's component: its scope (s), its ad manager (e2) and itself (c). */
public final class ga0 {

    public final ga0 c = this;
    public final Supplier<c0_2> s = c0_2::new;
    public final Supplier<rb1> e2 = rb1::new;
}
