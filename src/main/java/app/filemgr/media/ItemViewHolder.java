package app.filemgr.media;

import android.view.View;

import r0.h0_2;

/**
 * Adds nothing to its superclass beyond passing the view on.
 */
public final class ItemViewHolder extends h0_2 {
    public ItemViewHolder(View view) {
        super(view);
    }
}
