/*
 * Finds the title and size views once, at construction, so binding a header only sets their text.
 * Either view is null if the layout lacks its id.
 */
package app.filemgr.media;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A group header row: the group's title and its files' total size. */
public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView sizeView;

    public TitleViewHolder(View view) {
        super(view);
        titleView = view.findViewById(com.welrilio.filemgr.R.id.group_title);
        sizeView = view.findViewById(com.welrilio.filemgr.R.id.group_size);
    }
}
