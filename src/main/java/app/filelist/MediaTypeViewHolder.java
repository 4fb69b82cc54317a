/*
 * Wraps one MediaTypeView as a RecyclerView row and keeps a reference to the FilesFragment passed
 * in alongside it.
 */
package app.filelist;

import com.welrilio.filemgr.pages.ui.files.FilesFragment;
import com.welrilio.filemgr.pages.ui.media_tile.MediaTypeView;

public final class MediaTypeViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final MediaTypeView mediaTypeView;

    public final FilesFragment fragment;

    public MediaTypeViewHolder(FilesFragment context, MediaTypeView view) {
        super(view);
        this.fragment = context;
        this.mediaTypeView = view;
    }
}
