package consent;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the consent SDK's thread helper. */
public final class Threads {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
