package ads_mobile_sdk;

import a5.j_2;

/** Stand-in for the ads SDK's task that destroys an ad. */
public final class o7 implements Runnable {

    public final j_2 ad;

    public o7(j_2 ad, Object continuation) {
        this.ad = ad;
    }

    @Override
    public void run() {
        ad.destroy();
    }
}
