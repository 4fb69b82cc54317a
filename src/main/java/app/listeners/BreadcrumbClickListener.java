/*
 * Rebuilds a path from the clicked crumb, passes it first to the adapter's onPathSelected
 * callback, then makes it the adapter's current path. The storage root is the first of the
 * adapter's storage paths that the current path starts with, or "/" if none matches.
 */
package app.listeners;

import android.view.View;

import app.filebrowser.DirNavAdapter;
import app.filebrowser.DirNavViewHolder;

import model.StorageInfo;

/**
 * A breadcrumb click (kind 1): the crumb at the view's tag position becomes the current path of
 * both lists. Crumb 0 is "/", crumb 1 the storage root the path lies under, each later crumb one
 * folder below.
 */
public final class BreadcrumbClickListener implements View.OnClickListener {
    public final int kind;
    public final DirNavViewHolder holder;
    public final DirNavAdapter adapter;

    public BreadcrumbClickListener(int kind, DirNavViewHolder holder, DirNavAdapter adapter) {
        this.kind = kind;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = (Integer) view.getTag();
        String root = "/";
        // The first match wins, so the order of storagePaths decides between roots that are
        // prefixes of one another.
        for (Object storage : adapter.storagePaths) {
            if (adapter.currentPath.startsWith(((StorageInfo) storage).path)) {
                root = ((StorageInfo) storage).path;
                break;
            }
        }
        // Crumbs below "/" without a storage root start at 1, below a storage root at 2.
        int firstFolder = root.equals("/") ? 1 : 2;
        String path;
        if (position == 0) {
            path = "/";
        } else if (position < firstFolder) {
            path = root;
        } else {
            // Under "/" the builder starts empty: items [/, data, app] at position 2 give
            // /data/app. With root /storage/emulated/0 and items [/, 0, Music, Pop], position 3
            // gives /storage/emulated/0/Music/Pop.
            StringBuilder builder = new StringBuilder(root.equals("/") ? "" : root);
            for (int i = firstFolder; i <= position; i++) {
                builder.append('/').append(adapter.navItems.get(i));
            }
            path = builder.toString();
        }
        adapter.onPathSelected.invoke(path);
        adapter.setCurrentPath(path);
    }
}
