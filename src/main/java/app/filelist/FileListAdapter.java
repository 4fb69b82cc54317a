/*
 * Backs a RecyclerView of media files. The files list is the source data, and rebuildItems turns
 * it into AdapterItem rows plus one trailing row, registering each path with the MediaPreloader.
 * submitList replaces the data and rebuilds, and the base adapter reads rows through getItems and
 * the file total through getTotalCount.
 */
package app.filelist;

import android.view.ViewGroup;

import app.filemgr.media.AbstractMediaFilesAdapter;
import app.filemgr.media.AdapterItem;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FileListAdapter extends AbstractMediaFilesAdapter {

    public final MediaPreloader preloader;

    public ArrayList items;

    public final ArrayList files;

    /**
     * Counts only file rows: with three files, items has four entries but fileCount is 3.
     */
    public int fileCount;

    public FileListAdapter(androidx.fragment.app.FragmentActivity context, MediaPreloader preloader, ArrayList files, kotlin.jvm.functions.Function3 adapterCallback) {
        super(context, preloader, false, null, adapterCallback);
        Intrinsics.checkNotNullParameter(preloader, "preloader");
        this.preloader = preloader;
        this.files = files;
        this.items = new ArrayList();
        // The fields that rebuildItems reads are assigned above, so this call can use them; it
        // turns any files already in the passed list into rows.
        this.rebuildItems(new ArrayList());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ((AdapterItem) items.get(position)).viewType;
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public List getItems() {
        return items;
    }

    @Override
    public int getTotalCount() {
        return fileCount;
    }

    public final void submitList(List data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // This is the list object passed to the constructor, cleared and refilled here, so the
        // caller's list changes too.
        this.files.clear();
        ArrayList pendingKeys = this.preloader.pendingKeys;
        if (pendingKeys != null) {
            pendingKeys.clear();
        }
        this.files.addAll(data);
        this.rebuildItems(new ArrayList());
        this.notifyDataSetChanged();
    }

    /**
     * Clears the list it is given and then swaps it in, so callers pass a fresh one and the old
     * rows stay intact until the swap. An empty files list yields no rows at all, not even the
     * trailing one.
     */
    public final void rebuildItems(ArrayList items) {
        items.clear();
        this.fileCount = 0;
        Iterator iterator = this.files.iterator();
        while(iterator.hasNext()) {
            MediaFileInfo entry = (MediaFileInfo)iterator.next();
            items.add(new AdapterItem(entry, 0, null, 14));
            this.fileCount++;
            this.preloader.addKey(((MediaFileInfo) entry).path);
        }

        // trailing item after a non-empty list
        if (this.files.size() != 0) {
            this.preloader.addKey("");
            items.add(new AdapterItem());
        }

        this.items = items;
    }

}
