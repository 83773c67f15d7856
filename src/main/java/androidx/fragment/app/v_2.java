/*
 * A Runnable that holds one WolfAndSheep and, each time it runs, calls that activity's
 * confirmExit; it keeps no other state.
 */
package androidx.fragment.app;

import com.lanrevo.android.wolfandsheep.WolfAndSheep;

/**
 * The back-press callback of {@link WolfAndSheep}: back asks before leaving, as the home button
 * and the finish menu do.
 */
public final class v_2 implements Runnable {

    public final WolfAndSheep activity;

    public v_2(WolfAndSheep activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.confirmExit();
    }
}
