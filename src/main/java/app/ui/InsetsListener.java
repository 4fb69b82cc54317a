package app.ui;

import android.app.Dialog;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads an edge-to-edge view by the system bars, so its content stays clear of them. kind (or the
 * dialog) tells the call sites apart.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final int kind;
    public final Dialog dialog;

    public InsetsListener(int kind) {
        this.kind = kind;
        this.dialog = null;
    }

    public InsetsListener(Dialog dialog) {
        this.kind = -1;
        this.dialog = dialog;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}
