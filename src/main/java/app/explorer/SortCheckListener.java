/*
 * Applies a choice from the sort dialog's radio group. It closes the dialog, maps the checked
 * button id to a SortOrder, saves that order on the activity and passes it to the file list
 * adapter.
 */
package app.explorer;

import android.util.Log;
import android.widget.RadioGroup;

import app.binding.FileExplorerBinding;
import app.filebrowser.DirContentAdapter;

import com.garrofen.file.explorer.FileExplorerActivity;
import com.garrofen.file.explorer.R;

import androidx.recyclerview.widget.RecyclerView.Adapter;

public final class SortCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final FileExplorerActivity activity;

    public final SortDialog dialog;

    public SortCheckListener(SortDialog dialog, FileExplorerActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        dialog.dismiss();

        Log.i("FileExplorerActivity", "checkedId: " + checkedId);
        // Any id outside the six sort buttons falls back to SORT_NAME_ASC.
        SortOrder sortOrder = checkedId == R.id.sortByNameAsc ? SortOrder.SORT_NAME_ASC
                : checkedId == R.id.sortByNameDesc ? SortOrder.SORT_NAME_DESC
                : checkedId == R.id.sortByTimeAsc ? SortOrder.SORT_TIME_ASC
                : checkedId == R.id.sortByTimeDesc ? SortOrder.SORT_TIME_DESC
                : checkedId == R.id.sortBySizeAsc ? SortOrder.SORT_SIZE_ASC
                : checkedId == R.id.sortBySizeDesc ? SortOrder.SORT_SIZE_DESC : SortOrder.SORT_NAME_ASC;
        FileExplorerActivity activity = this.activity;
        // Stored on the activity so that the next SortDialog pre-checks this order in initView.
        activity.sortOrder = sortOrder;
        Log.i(
                "FileExplorerActivity", "resortFiles: " + sortOrder
        );
        Adapter adapter = ((FileExplorerBinding) this.activity.getBinding()).dirContentList.getAdapter();
        // The list may have no adapter yet; in that case the order is only remembered on the
        // activity.
        if (adapter != null) {
            ((DirContentAdapter) adapter).setSortRule(sortOrder);
        }

    }
}
