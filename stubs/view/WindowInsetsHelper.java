package view;

import android.view.Window;

/** Stand-in for AndroidX's window insets helper. */
public final class WindowInsetsHelper {

    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        window.setDecorFitsSystemWindows(decorFitsSystemWindows);
    }
}
