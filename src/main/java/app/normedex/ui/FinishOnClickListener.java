package app.normedex.ui;

import android.content.DialogInterface;

import com.lanrevo.android.wolfandsheep.WolfAndSheep;

/**
 * A simple {@link DialogInterface.OnClickListener} that releases the sounds and finishes the
 * associated {@link WolfAndSheep} when clicked.
 */
public final class FinishOnClickListener implements DialogInterface.OnClickListener {

    public final WolfAndSheep activity;

    /**
     * Constructs a new listener for the given activity.
     *
     * @param activity The activity to be finished when clicked.
     */
    public FinishOnClickListener(WolfAndSheep activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Any button finishes the activity, whatever its index i. The shared sounds are released
        // and dropped, so the next start loads them again.
        if (WolfAndSheep.soundPlayer != null) {
            WolfAndSheep.soundPlayer.soundPool.release();
            WolfAndSheep.soundPlayer = null;
        }
        activity.finish();
    }
}
