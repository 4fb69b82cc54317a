package app.explorer;

import android.view.View;
import android.widget.LinearLayout;

import app.binding.ExplorerBinding;
import app.config.AppConstants;
import app.filebrowser.DirContentAdapter;
import app.model.FileItem;

import com.garrofen.file.explorer.FileExplorerActivity;
import com.garrofen.file.explorer.R;

import java.util.Arrays;
import java.util.Iterator;

import f4.j_2;
import l4.s_2;

/**
 * Property delegate holding one value. Mode 0 updates the file explorer UI for a FileExplorerMode.
 * Mode 1 rejects writes while the options object's a field is true.
 */
public final class ObservableState {
    public Object value;
    public Object context;
    public int mode;

    /**
     * Starts in FileExplorerMode.NORMAL, with the activity as context.
     */
    public ObservableState(FileExplorerActivity activity) {
        this((FileExplorerMode) FileExplorerMode.NORMAL);
        mode = 0;
        this.context = activity;
    }
    /**
     * Sets only the value. Mode stays 0 and context stays null.
     */
    public ObservableState(Object obj) {
        value = obj;
    }

    public ObservableState(Object obj, U4.j_2 descriptorRendererOptionsImpl) {
        this(obj);
        this.mode = 1;
        this.context = descriptorRendererOptionsImpl;
}

    public final Object getValue(Object thisRef, s_2 property) {
        j_2.f(property, "property");
        return value;
    }

    /**
     * The mode 1 check runs before the value is stored, so a rejected write keeps the old value.
     * The mode 0 UI work runs after it is stored.
     */
    public final void setValue(Object newValue, s_2 property) {
        Object obj = context;
        int mode =this.mode;
        j_2.f(property, "property");
        // The previous value. Only the log text below uses it.
        Object obj2 = value;
        j_2.f(property, "property");
        switch(mode){
            case 1:
                U4.j_2 rendererOptions = (U4.j_2) obj;

                if (rendererOptions.a) {
                    throw new IllegalStateException("Cannot modify readonly DescriptorRendererOptions");
                }
                break;
            default:
                break;
        }
        this.value = newValue;
        j_2.f(property, "property");
        switch(mode){
            case 0:
                FileExplorerMode state = (FileExplorerMode) newValue;

                // log arguments are built here, but nothing is logged
                CharSequence[] strArr = {"FileExplorerActivity", "operationState: oldState=" + ((FileExplorerMode) obj2) + "  state=" + state};
                int i = AppConstants.value;
                CharSequence[] strArr2 = Arrays.copyOf(strArr, 2);
                FileExplorerActivity activity = (FileExplorerActivity) obj;
                // The adapter gets the new mode and is refreshed before any bar visibility
                // changes. A missing adapter stops here with no UI change.
                DirContentAdapter adapter = activity.dirContentAdapter;
                if (adapter == null) {
                    j_2.m("dirContentAdapter");
                    throw null;
                }
                j_2.f(state, "state");
                adapter.operationMode = state;
                adapter.d();

                // Returning to NORMAL clears the selected flag on each selected item, then empties
                // selectedFiles.
                if (state == FileExplorerMode.NORMAL) {
                    ((ExplorerBinding) activity.getBinding()).titleBar.setVisibility(View.VISIBLE);
                    ((ExplorerBinding) activity.getBinding()).selectBar.setVisibility(View.GONE);
                    ((LinearLayout) ((ExplorerBinding) activity.getBinding()).selectMenu.operateLayout).setVisibility(View.GONE);
                    ((LinearLayout) ((ExplorerBinding) activity.getBinding()).pasteMenu.pasteLayout).setVisibility(View.GONE);
                    ((ExplorerBinding) activity.getBinding()).selectOverlay.setVisibility(View.GONE);
                    Iterator it = activity.selectedFiles.iterator();
                    while (it.hasNext()) {
                        ((FileItem) it.next()).selected = Boolean.FALSE;
                    }
                    activity.selectedFiles.clear();
                    DirContentAdapter adapter2 = activity.dirContentAdapter;
                    if (adapter2 == null) {
                        j_2.m("dirContentAdapter");
                        throw null;
                    }
                    adapter2.selectionMode = false;
                    adapter2.d();
                    return;
                }
                // Relies on enum declaration order: SELECTING and every constant after it count as
                // selection states. Other non-NORMAL states update only the adapter.
                if (state.compareTo(FileExplorerMode.SELECTING) >= 0) {
                    ((ExplorerBinding) activity.getBinding()).titleBar.setVisibility(View.GONE);
                    ((ExplorerBinding) activity.getBinding()).selectBar.setVisibility(View.VISIBLE);
                    ((LinearLayout) ((ExplorerBinding) activity.getBinding()).selectMenu.operateLayout).setVisibility(View.VISIBLE);
                    ((LinearLayout) ((ExplorerBinding) activity.getBinding()).pasteMenu.pasteLayout).setVisibility(View.GONE);
                    ExplorerBinding explorerBinding = (ExplorerBinding) activity.getBinding();
                    String pre = "/";
                    int size = activity.selectedFiles.size();
                    DirContentAdapter adapter3 = activity.dirContentAdapter;
                    if (adapter3 == null) {
                        j_2.m("dirContentAdapter");
                        throw null;
                    }
                    // Shows the selected count over the visible count. For example, 3 selected of
                    // 12 items gives "3/12".
                    explorerBinding.selectBar.titleText.setText(size + pre + adapter3.visibleItems.size());
                    ((ExplorerBinding) activity.getBinding()).selectBar.setRightIcon(activity.getDrawable(R.drawable.ic_all));
                    ((ExplorerBinding) activity.getBinding()).selectOverlay.setVisibility(View.VISIBLE);
                    // Plain selection keeps the overlay and leaves selectionMode false. COPYING
                    // and MOVING hide the overlay, set selectionMode true and switch to the paste
                    // menu.
                    if (state != FileExplorerMode.COPYING && state != FileExplorerMode.MOVING) {
                        DirContentAdapter adapter4 = activity.dirContentAdapter;
                        if (adapter4 == null) {
                            j_2.m("dirContentAdapter");
                            throw null;
                        }
                        adapter4.selectionMode = false;
                        adapter4.d();
                        return;
                    }
                    ((ExplorerBinding) activity.getBinding()).selectOverlay.setVisibility(View.GONE);
                    DirContentAdapter adapter5 = activity.dirContentAdapter;
                    if (adapter5 == null) {
                        j_2.m("dirContentAdapter");
                        throw null;
                    }
                    adapter5.selectionMode = true;
                    adapter5.d();
                    ((LinearLayout) ((ExplorerBinding) activity.getBinding()).pasteMenu.pasteLayout).setVisibility(View.VISIBLE);
                    ((LinearLayout) ((ExplorerBinding) activity.getBinding()).selectMenu.operateLayout).setVisibility(View.GONE);
                    ((ExplorerBinding) activity.getBinding()).selectBar.titleText.setText("粘贴");
                    ((ExplorerBinding) activity.getBinding()).selectBar.setRightIcon(null);
                    ((ExplorerBinding) activity.getBinding()).selectOverlay.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

    }


    @Override
    public final String toString() {
        return "ObservableProperty(value=" + value + ')';
    }

}
