/*
 * A RecyclerView view holder that adds nothing beyond wrapping the given item view.
 */
package app.filemgr.media;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View view) {
        super(view);
    }
}
