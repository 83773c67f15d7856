package consent;

import android.util.Log;

/** Stand-in for the consent SDK's error: toFormError reports it. */
public final class ConsentError extends Exception {

    public ConsentError(String message, int code) {
        super(message);
    }

    public ConsentError toFormError() {
        Log.w("Consent", getMessage());
        return this;
    }
}
