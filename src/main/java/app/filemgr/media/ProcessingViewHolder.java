/*
 * Holds only the row's view, with no fields of its own to bind.
 */
package app.filemgr.media;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row that shows work in progress. */
public final class ProcessingViewHolder extends RecyclerView.ViewHolder {
    public ProcessingViewHolder(View view) {
        super(view);
    }
}
