/*
 * Feeds the breadcrumb bar above the file list. setCurrentPath turns a path into labels: a fixed
 * first label, a storage label when the path lies under a known storage root, then one label per
 * directory below that root or below "/". onBindViewHolder draws the last label differently, tags
 * each row with its position and attaches a BreadcrumbClickListener holding the holder and this
 * adapter.
 */
package app.filebrowser;

import com.garrofen.file.explorer.R;

import app.ui.AnchoredPopupMenu;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.explorer.FileExplorerCallback;
import app.listeners.BreadcrumbClickListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import kotlin.text.StringsKt;

import model.StorageInfo;

public final class DirNavAdapter extends Adapter {
    /**
     * Assigned only after navItems has been rebuilt by setCurrentPath.
     */
    public String currentPath;
    /**
     * StorageInfo roots are checked in list order and the first prefix match wins, so order
     * matters when one root path is a prefix of another.
     */
    public final ArrayList storagePaths;
    public final FileExplorerCallback onPathSelected;
    /**
     * Labels in display order; every setCurrentPath call puts the fixed first label back at index
     * 0.
     */
    public final ArrayList navItems = new ArrayList();

    public DirNavAdapter(String currentPath, ArrayList storagePaths, FileExplorerCallback onPathSelected) {
        Intrinsics.checkNotNullParameter(currentPath, "currentPath");
        Intrinsics.checkNotNullParameter(storagePaths, "storagePaths");
        this.currentPath = currentPath;
        this.storagePaths = storagePaths;
        this.onPathSelected = onPathSelected;
        this.navItems.add("所有文件");
        setCurrentPath(currentPath);
    }

    @Override
    public final int getItemCount() {
        return this.navItems.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        DirNavViewHolder dirNavViewHolder = (DirNavViewHolder) holder;
        DirNavAdapter dirNavAdapter = dirNavViewHolder.adapter;
        String title = (String) dirNavAdapter.navItems.get(position);
        AnchoredPopupMenu binding = dirNavViewHolder.binding;
        TextView textView = binding.label;
        textView.setText(title);
        TextView tvName = binding.label;
        int visibility = View.VISIBLE;
        // The last breadcrumb is drawn darker and without an arrow
        tvName.setTextColor(position == dirNavAdapter.navItems.size() - 1 ? -13421773 : -8224126);
        ImageView ivArrow = binding.arrow;
        if (position == dirNavAdapter.navItems.size() - 1) {
            visibility = View.GONE;
        }
        ivArrow.setVisibility(visibility);
        LinearLayout root = binding.root;
        // The position tag identifies which crumb the listener belongs to, since the listener is
        // built from the holder and adapter only.
        root.setTag(Integer.valueOf(position));
        root.setOnClickListener(new BreadcrumbClickListener(1, dirNavViewHolder, dirNavAdapter));
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.file_explorer_nav_item, parent, false);
        return new DirNavViewHolder(this, view);
    }

    public final void setCurrentPath(String path) {
        // Unlike the constructor, which only checks its own argument before forwarding it, this
        // guards direct callers too.
        Intrinsics.checkNotNullParameter(path, "path");
        Log.i("DirNavAdapter", "setCurrentPath==path= " + path);
        this.navItems.clear();
        this.navItems.add("所有文件");
        // Find the first storage root the path lies under
        Iterator it = this.storagePaths.iterator();
        Object found;
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            Object next = it.next();
            // A textual, case-sensitive prefix test on the raw strings, not a comparison of whole
            // path segments.
            if (StringsKt.startsWith(path, ((StorageInfo) next).path, false)) {
                found = next;
                break;
            }
        }
        String rootPath = "/";
        if (found != null) {
            rootPath = ((StorageInfo) found).path;
        }
        // Every matched root other than "/" adds the same storage label, whichever volume it is.
        if (!rootPath.equals("/")) {
            this.navItems.add("手机存储");
        }
        // At a root itself only the fixed labels remain: a path equal to a storage root gives two
        // crumbs, and "/" with no matching root gives one.
        if (rootPath.equals(path)) {
            this.currentPath = path;
            notifyDataSetChanged();
            return;
        }
        // One breadcrumb per directory below the storage root, or below "/" without one
        String relativePath = path.substring(rootPath.equals("/") ? 1 : rootPath.length() + 1);
        Intrinsics.checkNotNullExpressionValue(relativePath, "substring(...)");
        Collection segments = StringsKt.split(relativePath, new String[]{"/"}, false, 0);
        this.navItems.addAll(segments);
        this.currentPath = path;
        Log.i("DirNavAdapter", "setCurrentPath==currentPath= " + path);
        notifyDataSetChanged();
    }
}
