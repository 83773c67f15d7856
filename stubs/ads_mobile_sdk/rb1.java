package ads_mobile_sdk;

import m4.l_2;

/** Stand-in for the ads SDK's ad manager: runs a load. */
public final class rb1 {

    public void a(l_2 load) {
        load.run();
    }
}
