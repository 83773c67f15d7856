package g;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

/**
 * Stand-in for AndroidX appcompat's activity base (not served by Maven Central): a framework
 * Activity that is its own back dispatcher and its own action bar holder.
 */
public class j_2 extends Activity {

    private Runnable backCallback;

    /** Makes the toolbar the action bar. */
    public void u(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The back dispatcher. */
    public j_2 i() {
        return this;
    }

    /** Registers the callback that handles back presses for the owner. */
    public void a(Object owner, Runnable callback) {
        // Keeps only the latest callback, ignoring the owner; AndroidX's dispatcher stacks
        // callbacks, each bound to its owner's lifecycle.
        backCallback = callback;
    }

    /** The action bar, or null when there is none. */
    public j_2 n() {
        return getActionBar() == null ? null : this;
    }

    /** Shows the up button in the action bar. */
    public void N(boolean show) {
        getActionBar().setDisplayHomeAsUpEnabled(show);
    }

    @Override
    public void onBackPressed() {
        if (backCallback != null) {
            backCallback.run();
        } else {
            super.onBackPressed();
        }
    }
}
