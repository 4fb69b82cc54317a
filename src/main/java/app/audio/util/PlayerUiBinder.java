package app.audio.util;

import android.view.Window;

import androidx.core.view.WindowCompat;

/** Window and view helpers of the player screens. */
public final class PlayerUiBinder {

    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows);
    }
}
