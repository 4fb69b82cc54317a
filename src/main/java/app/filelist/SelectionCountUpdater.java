/*
 * Mirrors a selection count onto a page as a three-argument Kotlin function. It turns selection
 * mode on or off, shows the menu button and writes the title text. Every branch reads the same
 * three arguments and builds the same text. It then drives the fragment through
 * BaseSelectionFragment's enterSelectionMode, showSelectionToolbar and exitSelectionMode.
 * enterSelectionMode returns early when already selecting, so calling it on every update does not
 * ask the host again.
 */
package app.filelist;

import com.welrilio.filemgr.R;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.welrilio.filemgr.pages.ui.files.FilesFragment;

import app.filemgr.media.BaseSelectionFragment;

/**
 * Pushes a selection count to one of three fragment kinds. The mode decides which cast is applied
 * to target.
 */
public final class SelectionCountUpdater implements kotlin.jvm.functions.Function3 {

    /**
     * Fixed at construction; it picks the branch of invoke and with it the cast applied to target.
     */
    public final int mode;

    public final BaseSelectionFragment target;

    /**
     * target must match mode: 0 needs a MediaListFragment, 1 a FilesFragment, and any other value
     * a MediaBrowserFragment. Otherwise the cast in invoke throws ClassCastException.
     */
    public SelectionCountUpdater(BaseSelectionFragment target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The arguments are the selected count, the total count and a label. A null count throws
        // on unboxing. The text reads like "3 / 10 (label)".
        int selected = (Integer) obj;
        int total = (Integer) obj2;
        String sizeText = (String) obj3;
        // The branches differ only in their cast and the extra steps each one notes; the text and
        // the title update are the same in all three.
        switch (this.mode) {
            case 0: {
                String countText = selected + " / " + total + " (" + sizeText + ")";
                MediaListFragment fragment = (MediaListFragment) this.target;
                // Any positive count keeps selection mode open, and zero or a negative count
                // leaves it. Exactly one selected item sets single selection before the menu is
                // refreshed.
                if (selected > 0) {
                    fragment.enterSelectionMode();
                    fragment.showSelectionToolbar();
                    if (selected == 1) {
                        // isSingleSelection is set before updateSelectionMenu, so an override that
                        // reads it sees the current count. For example, going from 2 checked rows
                        // to 1 flips it to true.
                        fragment.isSingleSelection = true;
                        fragment.updateSelectionMenu();
                    } else {
                        fragment.isSingleSelection = false;
                        fragment.updateSelectionMenu();
                    }
                } else {
                    fragment.exitSelectionMode();
                }
                // Only this mode forwards the count to the fragment.
                fragment.updateSelectionCount(selected);
                // Read only after the enter or exit call, because enterSelectionMode replaces
                // rootView with the view the host returns and exitSelectionMode puts back the
                // fragment's own view. The title written is therefore the one on screen.
                View rootView = fragment.rootView;
                TextView view;
                // With no root view yet, the text update is skipped without error.
                if (rootView != null) {
                    // The cast throws if tv_title in that view is some other kind of view; a
                    // missing tv_title gives null, which skips the text.
                    view = (AppCompatTextView) rootView.findViewById(R.id.tv_title);
                } else {
                    view = null;
                }
                if (view != null) {
                    view.setText(countText);
                }
                // Unit is the only value returned, as Function3 needs a result.
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                String countText = selected + " / " + total + " (" + sizeText + ")";
                // The cast checks only that target is a FilesFragment; the value is then held as
                // the base type.
                BaseSelectionFragment fragment = (FilesFragment) this.target;
                if (selected > 0) {
                    fragment.enterSelectionMode();
                    fragment.showSelectionToolbar();
                    if (selected == 1) {
                        fragment.isSingleSelection = true;
                        fragment.updateSelectionMenu();
                    } else {
                        fragment.isSingleSelection = false;
                        fragment.updateSelectionMenu();
                    }
                } else {
                    // A zero count leaves isSingleSelection and the menu as they were, so only
                    // entering selection refreshes them.
                    fragment.exitSelectionMode();
                }
                View rootView = fragment.rootView;
                TextView view;
                if (rootView != null) {
                    view = (AppCompatTextView) rootView.findViewById(R.id.tv_title);
                } else {
                    view = null;
                }
                if (view != null) {
                    view.setText(countText);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                String countText = selected + " / " + total + " (" + sizeText + ")";
                BaseSelectionFragment fragment = (MediaBrowserFragment) this.target;
                // This mode neither tracks single selection nor refreshes the selection menu.
                if (selected > 0) {
                    fragment.enterSelectionMode();
                    fragment.showSelectionToolbar();
                } else {
                    fragment.exitSelectionMode();
                }
                View rootView = fragment.rootView;
                TextView view;
                if (rootView != null) {
                    view = (AppCompatTextView) rootView.findViewById(R.id.tv_title);
                } else {
                    view = null;
                }
                if (view != null) {
                    view.setText(countText);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
