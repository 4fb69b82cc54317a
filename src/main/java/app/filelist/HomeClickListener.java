/*
 * Click handler for the controls on the files home screen, where kind is fixed at construction and
 * picks the action on FilesFragment. The actions are a full refresh, storage-access dialogs,
 * select-all on the recent list, opening the explorer, search or settings activities, and opening
 * the image or video category lists. Actions that read files check hasStoragePermission first and
 * fall back to a dialog or a toast.
 */
package app.filelist;

import com.welrilio.filemgr.R;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.filemgr.media.AbstractMediaFilesAdapter;
import app.filemgr.media.AppUtils;
import com.garrofen.file.explorer.FileExplorerActivity;
import com.welrilio.filemgr.pages.ui.files.FilesFragment;
import com.welrilio.filemgr.pages.ui.files.FilesViewModel;
import com.welrilio.filemgr.pages.ui.files.SearchListActivity;
import com.welrilio.filemgr.pages.ui.settings.SettingsActivity;

public final class HomeClickListener implements View.OnClickListener {

    public final FilesFragment fragment;

    public final int kind;

    public HomeClickListener(FilesFragment fragment, int kind) {
        super();
        this.kind = kind;
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // Refresh sets every cached summary and statistic on the FilesViewModel, and the
                // pending task, to null before calling refreshData. A new cached field added to
                // the view model is reset by this click only if it is also nulled here.
                FilesFragment filesFragment = this.fragment;
                FilesViewModel viewModel = (FilesViewModel) filesFragment.filesViewModel.getValue();
                viewModel.storageStats = null;
                viewModel.recentFiles = null;
                viewModel.mediaStats = null;
                viewModel.txtSummary = null;
                viewModel.wordSummary = null;
                viewModel.excelSummary = null;
                viewModel.pdfSummary = null;
                viewModel.apkSummary = null;
                viewModel.downloadSummary = null;
                viewModel.zipSummary = null;
                viewModel.imageSummary = null;
                viewModel.audioSummary = null;
                viewModel.videoSummary = null;
                viewModel.documentSummary = null;
                viewModel.appSummary = null;
                viewModel.allFilesSummary = null;
                viewModel.pendingTask.set(null);
                filesFragment.refreshData();
                return;
            case 1:
                fragment.showEnableAccessDialog();
                return;
            case 2:
                // With no recent adapter yet, the select-all click is ignored.
                AbstractMediaFilesAdapter recentAdapter = this.fragment.recentAdapter;
                if (recentAdapter != null) {
                    recentAdapter.toggleCheckAll();
                }
                return;
            // Kind 3 opens the file explorer only with storage permission; without it, only the
            // permission dialog is shown.
            case 3:
                if (!this.fragment.hasStoragePermission()) {
                    fragment.showPermissionDialog();
                } else {
                    Intent intent = new Intent(this.fragment.requireContext(), FileExplorerActivity.class);
                    fragment.startActivity(intent);
                }
                return;
            // Images get their own fragment class, whereas videos reuse CategoryFragment with the
            // VIDO type.
            case 4:
                ImagesListFragment imageFragment=new ImagesListFragment();
                fragment.openCategory(imageFragment, R.string.file_category_image, CategoryType.IMAG);
                return;
            case 5:
                CategoryFragment videoFragment=new CategoryFragment();
                fragment.openCategory(videoFragment, R.string.file_category_video, CategoryType.VIDO);
                return;
            // Kind 6 only prompts for permission; when permission is already held, the click does
            // nothing.
            case 6:
                if (!this.fragment.hasStoragePermission()) {
                    fragment.showPermissionDialog();
                }
                return;
            case 7:
                if (this.fragment.hasStoragePermission()) {
                    Intent intent = new Intent(this.fragment.requireContext(), SearchListActivity.class);
                    this.fragment.startActivity(intent);
                } else {
                    // getContext returns null when the fragment is detached, and in that case no
                    // toast is shown.
                    Context context=fragment.getContext();
                    if (context != null) {
                        AppUtils.showToast(context, "无权限，无法获取文件信息");
                    }
                }
                return;
            // Any kind from 8 upward, or a negative kind, opens settings.
            default:
                Intent intent = new Intent(this.fragment.requireContext(), SettingsActivity.class);
                this.fragment.startActivity(intent);
        }
    }
}
