/*
 * Feeds a RecyclerView with the contents of one directory for a file explorer, or with the storage
 * volumes when the path is "/". setCurrentPath rebuilds allItems from the file system, copies the
 * filtered entries into visibleItems, asks isSelected for each, and hands off to setSortRule,
 * which reorders visibleItems in place and notifies the view. onBindViewHolder reads each row's
 * item by position and shows or hides the checkbox and listeners according to operationMode and
 * choosingTarget. Row listeners receive this adapter, so they reach the same lists and flags.
 */
package app.filebrowser;

import com.garrofen.file.explorer.R;

import app.model.DirectoryItem;
import app.model.FileItem;
import app.model.StorageItem;

import app.explorer.CheckChangeListener;
import app.explorer.FileExplorerCallback;
import app.explorer.FileExplorerMode;
import app.explorer.SortOrder;

import app.binding.ItemBinding;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.listeners.ClickDispatcher;
import app.sort.FileItemComparator;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import model.StorageInfo;

/**
 * allItems holds every entry listed for currentPath; visibleItems is the filtered, sorted subset
 * shown, and the positions in onBindViewHolder index it.
 */
public final class DirContentAdapter extends Adapter {

    /**
     * Holds the last path given to setCurrentPath; assigning the public field directly does not
     * relist allItems or visibleItems.
     */
    public String currentPath;

    /**
     * setCurrentPath re-applies this ordering after every non-root listing that has entries.
     */
    public SortOrder sortRule;

    /**
     * When false, getFilteredItems drops dot-prefixed names; storage entries at "/" are added
     * without this filter.
     */
    public boolean showHidden;

    /**
     * Iterated with a cast to StorageInfo when listing "/", so each element must be a StorageInfo;
     * entries appear in this list's order.
     */
    public final ArrayList allStoragePaths;

    public final FileExplorerCallback onDirClick;

    public final FileExplorerCallback onFileClick;

    public final FileExplorerCallback onItemSelected;

    /**
     * Consulted once per visible entry after a non-root listing; its Boolean result is stored in
     * FileItem.selected and drives the row checkbox.
     */
    public final FileExplorerCallback isSelected;

    public final ArrayList visibleItems;

    public final ArrayList allItems;

    /**
     * Starts as NORMAL and is read only at bind time, so a change shows once rows are bound again,
     * for example after notifyDataSetChanged.
     */
    public FileExplorerMode operationMode;

    /**
     * When true, rows get neither a checkbox listener nor a long-click listener, leaving only the
     * row click.
     */
    public boolean choosingTarget;

    /**
     * Only the path, sort rule and storage list are null-checked; the callbacks may be null,
     * though isSelected is invoked whenever a listing has visible entries.
     */
    public DirContentAdapter(String currentPath, SortOrder sortRule, boolean showHidden, ArrayList allStoragePaths, FileExplorerCallback onDirClick, FileExplorerCallback onFileClick, FileExplorerCallback onItemSelected, FileExplorerCallback isSelected) {
        Intrinsics.checkNotNullParameter(currentPath, "currentPath");
        Intrinsics.checkNotNullParameter(sortRule, "sortRule");
        Intrinsics.checkNotNullParameter(allStoragePaths, "allStoragePaths");
        this.currentPath = currentPath;
        this.sortRule = sortRule;
        this.showHidden = showHidden;
        this.allStoragePaths = allStoragePaths;
        this.onDirClick = onDirClick;
        this.onFileClick = onFileClick;
        this.onItemSelected = onItemSelected;
        this.isSelected = isSelected;
        this.visibleItems = new ArrayList();
        this.allItems = new ArrayList();
        this.operationMode = FileExplorerMode.NORMAL;
        // Called last because it reads allStoragePaths, sortRule, showHidden and isSelected, and fills
        // the two lists created just above.
        setCurrentPath(currentPath);
    }

    @Override
    public final int getItemCount() {
        return this.visibleItems.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        DirContentViewHolder dirContentViewHolder = (DirContentViewHolder) holder;
        // The holder keeps its own adapter reference, which onCreateViewHolder sets to this
        // adapter.
        DirContentAdapter adapter = dirContentViewHolder.adapter;
        FileItem fileItem = (FileItem) adapter.visibleItems.get(position);
        ItemBinding binding = dirContentViewHolder.binding;
        TextView tvFileName = binding.nameText;
        tvFileName.setText(fileItem.name);
        TextView textView = binding.detailText;
        textView.setText(fileItem.getDetails());
        ImageView ivFileIcon = binding.icon;
        ivFileIcon.setImageResource(fileItem.iconRes);
        View viewDivider = binding.divider;
        // With 5 items only position 4 hides its divider.
        viewDivider.setVisibility(position == adapter.visibleItems.size() - 1 ? View.GONE : View.VISIBLE);
        CheckBox checkBox = binding.checkBox;
        // Cleared before setChecked so that restoring a recycled row's state does not fire the
        // listener left from the row it showed before.
        checkBox.setOnCheckedChangeListener(null);
        // The checkbox is hidden for storage roots, while choosing a target and in the normal, copying and moving modes
        checkBox.setVisibility((fileItem instanceof StorageItem || adapter.operationMode == FileExplorerMode.NORMAL || adapter.operationMode == FileExplorerMode.COPYING || adapter.operationMode == FileExplorerMode.MOVING || adapter.choosingTarget) ? View.GONE : View.VISIBLE);
        Boolean bool = fileItem.selected;
        // Storage entries never have selected assigned here, so they show whatever FileItem holds
        // by default; null shows as unchecked.
        checkBox.setChecked(bool != null ? bool.booleanValue() : false);
        // The tag records this row's index in visibleItems; the checkbox and click listeners are
        // built from the adapter alone, not from the item.
        checkBox.setTag(Integer.valueOf(position));
        if (!adapter.choosingTarget) {
            checkBox.setOnCheckedChangeListener(new CheckChangeListener(1, adapter));
        }
        RelativeLayout relativeLayout = binding.root;
        relativeLayout.setTag(Integer.valueOf(position));
        relativeLayout.setOnClickListener(new ClickDispatcher(6, adapter));
        // Long-click is removed while choosing a target and from storage roots, and reattached otherwise,
        // since a recycled row may carry either one.
        if (adapter.choosingTarget || fileItem instanceof StorageItem) {
            relativeLayout.setOnLongClickListener(null);
        } else {
            relativeLayout.setOnLongClickListener(new ItemLongClickListener(adapter));
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with attachToRoot false because RecyclerView attaches the returned row view
        // itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.file_explorer_item, parent, false);
        return new DirContentViewHolder(this, view);
    }

    public final String getCurrentPath() {
        return this.currentPath;
    }

    public final SortOrder getSortRule() {
        return this.sortRule;
    }

    public final boolean getShowHidden() {
        return this.showHidden;
    }

    /** Only stores the flag; the caller rebuilds visibleItems. */
    public final void setShowHidden(boolean showHidden) {
        this.showHidden = showHidden;
    }

    public final ArrayList getVisibleItems() {
        return this.visibleItems;
    }

    /**
     * Returns allItems itself when hidden files are shown, otherwise a new list. The dot test is a
     * plain prefix check, so ".git" is dropped while "a.git" is kept.
     */
    public final List getFilteredItems() {
        List list;
        if (this.showHidden) {
            list = this.allItems;
        } else {
            Iterable items = this.allItems;
            ArrayList shown = new ArrayList();
            for (Object element : items) {
                FileItem fileItem = (FileItem) element;
                Log.i("DirContentAdapter", "filterData: " + fileItem.name);
                // Names starting with a dot are hidden files
                if (!StringsKt.startsWith(fileItem.name, ".", false)) {
                    shown.add(element);
                }
            }
            list = shown;
        }
        return list;
    }

    /**
     * Order matters: both lists are cleared first, so a listing that fails or is empty leaves the
     * adapter showing nothing rather than the previous directory.
     */
    public final void setCurrentPath(String path) {
        this.currentPath = path;
        ArrayList all = this.allItems;
        all.clear();
        ArrayList visible = this.visibleItems;
        visible.clear();
        // The root lists the storage volumes instead of files
        if (Intrinsics.areEqual(path, "/")) {
            // Storage entries bypass the hidden-file filter, the isSelected callback and sorting; they
            // keep the order of allStoragePaths.
            for (StorageInfo storage : (ArrayList<StorageInfo>) this.allStoragePaths) {
                // Non-removable volumes get the internal label and icon, removable ones the
                // external; two removable cards therefore share one label.
                String label = !storage.isRemovable ? "手机存储" : "外部存储";
                FileItem item = new StorageItem(label, storage);
                item.iconRes = !storage.isRemovable ? R.drawable.explorer_ic_storage_internal : R.drawable.explorer_ic_storage_external;
                all.add(item);
                visible.add(item);
            }
            notifyDataSetChanged();
            return;
        }
        List fileItems = null;
        File file = new File(path);
        // Any non-directory path, including one that does not exist, lists its parent instead
        // while currentPath keeps the given path; for example, /sdcard/a.txt lists /sdcard.
        File[] files = file.isDirectory() ? file.listFiles() : file.getParentFile().listFiles();
        // listFiles returns null when the directory cannot be read, which leads to the empty
        // branch below.
        if (files != null) {
            ArrayList items = new ArrayList(files.length);
            for (File child : files) {
                // Directories are recorded with size 0 and files with their byte length; both keep
                // their last-modified time.
                FileItem item = child.isDirectory() ? new DirectoryItem(child.getName(), child.getPath(), 0L, child.lastModified()) : new FileItem(child.getName(), child.getPath(), child.length(), child.lastModified());
                boolean isDirectory = child.isDirectory();
                String name = child.getName();
                Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                // Text after the last dot, compared case-sensitively below, so "PHOTO.JPG" yields
                // "JPG", matches no case and keeps the generic icon, as do names without a dot.
                String extension = StringsKt.substringAfterLast(name, '.', "");
                // Icon by file extension, with a generic icon as fallback
                int iconRes = R.drawable.explorer_ic_file;
                // Matches on the extension's hash first and confirms with equals, so an extension
                // that shares a hash with a listed one but differs in text keeps the generic icon.
                switch (extension.hashCode()) {
                    case 96796:
                        if (extension.equals("apk")) {
                            iconRes = R.drawable.explorer_ic_apk;
                        }
                        break;
                    case 96980:
                        if (extension.equals("avi")) {
                            iconRes = R.drawable.explorer_ic_video;
                        }
                        break;
                    case 99640:
                        if (extension.equals("doc")) {
                            iconRes = R.drawable.explorer_ic_word;
                        }
                        break;
                    case 99752:
                        if (extension.equals("f4v")) {
                            iconRes = R.drawable.explorer_ic_video;
                        }
                        break;
                    case 100882:
                        // An exe extension keeps the generic file icon.
                        extension.equals("exe");
                        break;
                    case 101488:
                        if (extension.equals("flv")) {
                            iconRes = R.drawable.explorer_ic_video;
                        }
                        break;
                    case 102340:
                        if (extension.equals("gif")) {
                            iconRes = R.drawable.explorer_ic_image;
                        }
                        break;
                    case 105441:
                        if (extension.equals("jpg")) {
                            iconRes = R.drawable.explorer_ic_image;
                        }
                        break;
                    case 108272:
                        if (extension.equals("mp3")) {
                            iconRes = R.drawable.explorer_ic_audio;
                        }
                        break;
                    case 108273:
                        if (extension.equals("mp4")) {
                            iconRes = R.drawable.explorer_ic_video;
                        }
                        break;
                    case 110834:
                        if (extension.equals("pdf")) {
                            iconRes = R.drawable.explorer_ic_pdf;
                        }
                        break;
                    case 111145:
                        if (extension.equals("png")) {
                            iconRes = R.drawable.explorer_ic_image;
                        }
                        break;
                    case 111220:
                        if (extension.equals("ppt")) {
                            iconRes = R.drawable.explorer_ic_ppt;
                        }
                        break;
                    case 117484:
                        if (extension.equals("wav")) {
                            iconRes = R.drawable.explorer_ic_audio;
                        }
                        break;
                    case 118783:
                        if (extension.equals("xls")) {
                            iconRes = R.drawable.explorer_ic_excel;
                        }
                        break;
                    case 120609:
                        if (extension.equals("zip")) {
                            iconRes = R.drawable.explorer_ic_zip;
                        }
                        break;
                    case 3088960:
                        if (extension.equals("docx")) {
                            iconRes = R.drawable.explorer_ic_word;
                        }
                        break;
                    case 3268712:
                        if (extension.equals("jpeg")) {
                            iconRes = R.drawable.explorer_ic_image;
                        }
                        break;
                    case 3447940:
                        if (extension.equals("pptx")) {
                            iconRes = R.drawable.explorer_ic_ppt;
                        }
                        break;
                    case 3682393:
                        if (extension.equals("xlsx")) {
                            iconRes = R.drawable.explorer_ic_excel;
                        }
                        break;
                }
                // The folder icon overrides any extension match, so a directory named photos.jpg
                // still shows as a folder.
                if (isDirectory) {
                    iconRes = R.drawable.explorer_ic_folder;
                }
                item.iconRes = iconRes;
                items.add(item);
            }
            fileItems = items;
        }
        // Nothing to show, so the isSelected callback and sorting are skipped.
        if (fileItems == null || fileItems.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        // allItems keeps every entry and visibleItems gets the filtered copy; selection is looked
        // up only for the visible ones.
        all.addAll(fileItems);
        visible.addAll(getFilteredItems());
        Iterator it = visible.iterator();
        while (it.hasNext()) {
            FileItem fileItem = (FileItem) it.next();
            // isSelected is called for each visible item, so it must be non-null whenever a listing
            // yields visible entries; a null result shows as unchecked.
            fileItem.selected = (Boolean) this.isSelected.invoke(fileItem);
        }
        // Sorting also calls notifyDataSetChanged, so this path has no notify of its own.
        setSortRule(this.sortRule);
    }

    /**
     * Sorts visibleItems only; allItems keeps listing order, so a list rebuilt from
     * getFilteredItems stays unsorted until this runs again.
     */
    public final void setSortRule(SortOrder sortRule) {
        Intrinsics.checkNotNullParameter(sortRule, "sortRule");
        Log.i("DirContentAdapter", "setSortRule: " + sortRule);
        this.sortRule = sortRule;
        ArrayList visible = this.visibleItems;
        List sorted = null;
        // Each SortOrder ordinal selects a FileItemComparator variant, and the numbers do not
        // follow ordinal order: ordinal 1 uses variant 4 and ordinal 3 uses variant 5. An ordinal
        // above 5 throws.
        switch (sortRule.ordinal()) {
            case 0:
                // sortedWith returns a new list with a stable sort, so items the comparator treats
                // as equal keep their current relative order.
                sorted = CollectionsKt.sortedWith(visible, new FileItemComparator(1));
                break;
            case 1:
                sorted = CollectionsKt.sortedWith(visible, new FileItemComparator(4));
                break;
            case 2:
                sorted = CollectionsKt.sortedWith(visible, new FileItemComparator(2));
                break;
            case 3:
                sorted = CollectionsKt.sortedWith(visible, new FileItemComparator(5));
                break;
            case 4:
                sorted = CollectionsKt.sortedWith(visible, new FileItemComparator(3));
                break;
            case 5:
                sorted = CollectionsKt.sortedWith(visible, new FileItemComparator(6));
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Refilled in place because visibleItems is final and is the list the adapter shows.
        visible.clear();
        visible.addAll(sorted);
        notifyDataSetChanged();
    }
}
