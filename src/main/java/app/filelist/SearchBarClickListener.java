/*
 * Handles clicks on the search screen's bar. Kind 0 closes the MediaBrowserFragment by removing
 * it, and any other kind forwards the click to the toolbar's secondary image view.
 */
package app.filelist;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import app.viewbinding.ActionBarSlotBinding;
import app.binding.ToolbarBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SearchBarClickListener implements View.OnClickListener {

    public final MediaBrowserFragment searchFragment;

    public final int kind;

    public SearchBarClickListener(MediaBrowserFragment searchFragment, int kind) {
        super();
        this.kind = kind;
        this.searchFragment = searchFragment;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                Log.i("jdoe", "binding.searchBar.backActionBar onclick" );
                Fragment fragment = searchFragment;
                androidx.fragment.app.FragmentManager fragmentManager = fragment.getParentFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(fragment);
                // commitAllowingStateLoss lets the removal run even after the fragment manager has
                // saved its state, where commit would throw.
                transaction.commitAllowingStateLoss();
                break;
            default:
                ToolbarBinding binding = searchFragment.toolbarBinding;
                Intrinsics.checkNotNull(binding);
                ImageView backIcon = (ImageView) ((ActionBarSlotBinding) binding.includedBinding).secondary;
                // performClick runs whatever listener is set on that view, so this kind behaves
                // exactly like tapping it.
                backIcon.performClick();
                break;
        }
    }
}
