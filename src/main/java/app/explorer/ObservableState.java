/*
 * Holds a single value and, in mode 0, pushes each newly written FileExplorerMode into the file
 * explorer screen. The activity constructor starts the value at NORMAL and keeps the activity as
 * context. setValue stores the new mode and hands it to the activity's DirContentAdapter. It then
 * shows or hides the title, selection, operation and paste bars and the select overlay to match. A
 * write of NORMAL also clears the activity's selection list, so the items' selected flags and the
 * list stay consistent.
 */
package app.explorer;

import android.view.View;

import app.binding.FileExplorerBinding;
import app.filebrowser.DirContentAdapter;
import app.model.FileItem;

import com.garrofen.file.explorer.FileExplorerActivity;
import com.garrofen.file.explorer.R;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * Property delegate holding one value. Mode 0 updates the file explorer UI for a FileExplorerMode
 * on every write.
 */
public final class ObservableState {
    /**
     * Current value; getValue casts it to FileExplorerMode, so a stored value of another type
     * fails there with ClassCastException.
     */
    public Object value;
    /**
     * The FileExplorerActivity that the mode 0 branch casts to and updates.
     */
    public Object context;
    /**
     * Selects the work setValue does after storing; only 0 has a branch, and any other value just
     * stores.
     */
    public int mode;

    /**
     * Starts at NORMAL through the value constructor, then binds mode 0 to the given activity.
     */
    public ObservableState(FileExplorerActivity activity) {
        this(FileExplorerMode.NORMAL);
        mode = 0;
        this.context = activity;
    }
    public ObservableState(Object obj) {
        value = obj;
    }

    public final FileExplorerMode getValue(Object thisRef, KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
        return (FileExplorerMode) value;
    }

    /**
     * The mode 0 UI work runs after the value is stored, also when it is unchanged.
     */
    public final void setValue(Object thisRef, KProperty property, Object newValue) {
        Object obj = context;
        int mode =this.mode;
        Intrinsics.checkNotNullParameter(property, "property");
        Intrinsics.checkNotNullParameter(property, "property");
        this.value = newValue;
        Intrinsics.checkNotNullParameter(property, "property");
        switch(mode){
            case 0:
                FileExplorerMode state = (FileExplorerMode) newValue;
                FileExplorerActivity activity = (FileExplorerActivity) obj;
                DirContentAdapter adapter = activity.dirContentAdapter;
                // The adapter must already be set up before any mode write; otherwise the helper
                // throws, and the new value has already been stored.
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dirContentAdapter");
                    throw null;
                }
                Intrinsics.checkNotNullParameter(state, "state");
                // The adapter gets the mode first, so the refresh right after redraws its items
                // under the new mode.
                adapter.operationMode = state;
                adapter.notifyDataSetChanged();

                if (state == FileExplorerMode.NORMAL) {
                    ((FileExplorerBinding) activity.getBinding()).titleBar.setVisibility(View.VISIBLE);
                    ((FileExplorerBinding) activity.getBinding()).selectBar.setVisibility(View.GONE);
                    ((FileExplorerBinding) activity.getBinding()).operationBar.root.setVisibility(View.GONE);
                    ((FileExplorerBinding) activity.getBinding()).pasteBar.root.setVisibility(View.GONE);
                    ((FileExplorerBinding) activity.getBinding()).selectOverlay.setVisibility(View.GONE);
                    // Each item's selected flag is reset before the list is emptied, because after
                    // clear() the items can no longer be reached from here.
                    Iterator it = activity.selectedFiles.iterator();
                    while (it.hasNext()) {
                        ((FileItem) it.next()).selected = Boolean.FALSE;
                    }
                    activity.selectedFiles.clear();
                    DirContentAdapter adapter2 = activity.dirContentAdapter;
                    if (adapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dirContentAdapter");
                        throw null;
                    }
                    // Ends any copy or move target choice; this second refresh also picks up the
                    // cleared selected flags.
                    adapter2.choosingTarget = false;
                    adapter2.notifyDataSetChanged();
                    return;
                }
                // Enum order comparison: SELECTING and every constant declared after it take this
                // branch. Constants before SELECTING, other than NORMAL, only get the adapter
                // update above.
                if (state.compareTo(FileExplorerMode.SELECTING) >= 0) {
                    ((FileExplorerBinding) activity.getBinding()).titleBar.setVisibility(View.GONE);
                    ((FileExplorerBinding) activity.getBinding()).selectBar.setVisibility(View.VISIBLE);
                    ((FileExplorerBinding) activity.getBinding()).operationBar.root.setVisibility(View.VISIBLE);
                    ((FileExplorerBinding) activity.getBinding()).pasteBar.root.setVisibility(View.GONE);
                    FileExplorerBinding explorerBinding = (FileExplorerBinding) activity.getBinding();
                    String pre = "/";
                    int size = activity.selectedFiles.size();
                    DirContentAdapter adapter3 = activity.dirContentAdapter;
                    if (adapter3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dirContentAdapter");
                        throw null;
                    }
                    // The counter text is the selected count over the visible item count; for
                    // example, 3 selected of 12 shown gives "3/12".
                    explorerBinding.selectBar.titleText.setText(size + pre + adapter3.visibleItems.size());
                    ((FileExplorerBinding) activity.getBinding()).selectBar.setRightIcon(activity.getDrawable(R.drawable.ic_all));
                    ((FileExplorerBinding) activity.getBinding()).selectOverlay.setVisibility(View.VISIBLE);
                    // Plain selection keeps the overlay and leaves choosingTarget false. COPYING
                    // and MOVING hide the overlay, set choosingTarget true and switch to the paste
                    // menu.
                    if (state != FileExplorerMode.COPYING && state != FileExplorerMode.MOVING) {
                        DirContentAdapter adapter4 = activity.dirContentAdapter;
                        if (adapter4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("dirContentAdapter");
                            throw null;
                        }
                        adapter4.choosingTarget = false;
                        adapter4.notifyDataSetChanged();
                        return;
                    }
                    ((FileExplorerBinding) activity.getBinding()).selectOverlay.setVisibility(View.GONE);
                    // For copy or move, the adapter switches to picking a destination. The bars
                    // below swap to the paste bar with a fixed title and no right icon,
                    // overwriting the counter set above.
                    DirContentAdapter adapter5 = activity.dirContentAdapter;
                    if (adapter5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dirContentAdapter");
                        throw null;
                    }
                    adapter5.choosingTarget = true;
                    adapter5.notifyDataSetChanged();
                    ((FileExplorerBinding) activity.getBinding()).pasteBar.root.setVisibility(View.VISIBLE);
                    ((FileExplorerBinding) activity.getBinding()).operationBar.root.setVisibility(View.GONE);
                    ((FileExplorerBinding) activity.getBinding()).selectBar.titleText.setText("粘贴");
                    ((FileExplorerBinding) activity.getBinding()).selectBar.setRightIcon(null);
                    ((FileExplorerBinding) activity.getBinding()).selectOverlay.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

    }


    @Override
    public final String toString() {
        // Reports the raw stored value, for example ObservableProperty(value=NORMAL).
        return "ObservableProperty(value=" + value + ')';
    }

}
