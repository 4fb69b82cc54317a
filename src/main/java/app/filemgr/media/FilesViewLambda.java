/*
 * A no-argument callback whose work is chosen by the action code given at construction. Code 0
 * calls uncheckAll on the fragment's adapter, and any other code returns the FilesViewModel
 * obtained from a provider created for the fragment.
 */
package app.filemgr.media;

import app.audio.DelegateHolder;
import app.common.AppUtils;
import com.welrilio.filemgr.pages.ui.files.FilesViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FilesViewLambda implements Function0 {
    public final int action;
    public final BaseSelectionFragment fragment;

    public FilesViewLambda(BaseSelectionFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                AbstractMediaFilesAdapter adapter = this.fragment.getAdapter();
                // The fragment may have no adapter yet, in which case nothing is unchecked.
                if (adapter != null) {
                    adapter.uncheckAll();
                }
                return Unit.INSTANCE;
            default:
                AppUtils.getVita(fragment);
                return AppUtils.getVita(new DelegateHolder(fragment)).createProvider(fragment).get(FilesViewModel.class);
        }
    }
}
