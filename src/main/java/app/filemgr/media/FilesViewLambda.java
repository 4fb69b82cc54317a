package app.filemgr.media;

import androidx.lifecycle.ViewModel;

import app.audio.DelegateHolder;
import app.common.AppUtils;
import com.welrilio.filemgr.pages.ui.files.FilesViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Action 0 unchecks every adapter item and does nothing when there is no adapter. Any other action
 * returns the FilesViewModel for the fragment.
 */
public final class FilesViewLambda implements Function0 {
    public final int action;
    public final BaseFragment2 fragment;

    public FilesViewLambda(BaseFragment2 baseFragment, int action) {
        this.action = action;
        this.fragment = baseFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                AbstractMediaFilesAdapter adapter = this.fragment.getAdapter();
                if (adapter != null) {
                    adapter.uncheckAll();
                }
                return Unit.INSTANCE;
            default:
                BaseFragment2 baseFragment2 = this.fragment;
                AppUtils.getVita(baseFragment2);
                ViewModel viewModel = AppUtils.getVita(new DelegateHolder(baseFragment2)).createProvider(baseFragment2).get(FilesViewModel.class);
                return (FilesViewModel) viewModel;
        }
    }
}
