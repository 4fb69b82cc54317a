/*
 * Handles a tap on one search filter toggle: it flips one flag of the given SearchFilter and then
 * reruns the search in MediaBrowserFragment.
 */
package app.filelist;

import android.view.View;
import android.view.inputmethod.EditorInfo;

public final class FilterToggleListener implements View.OnClickListener {

    /**
     * Picks the flag: 0 flips videos, 1 audios, 2 images, and any other value documents.
     */
    public final int index;


    public final SearchFilter filter;
    public final MediaBrowserFragment searchFragment;

    public FilterToggleListener(SearchFilter filter, MediaBrowserFragment searchFragment, int index) {
        this.index = index;
        this.filter = filter;
        this.searchFragment = searchFragment;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                // Tapping the same toggle twice restores the flag, since each tap inverts it
                // rather than setting it.
                this.filter.videos = !this.filter.videos;
                // The flag is flipped before the rerun so the new search sees it. With a null key
                // event this acts like pressing search on the keyboard.
                searchFragment.onEditorAction(this.searchFragment.searchInput, EditorInfo.IME_ACTION_SEARCH, null);
                break;
            case 1:
                this.filter.audios = !this.filter.audios;
                this.searchFragment.onEditorAction(this.searchFragment.searchInput, EditorInfo.IME_ACTION_SEARCH, null);
                break;
            case 2:
                this.filter.images = !this.filter.images;
                searchFragment.onEditorAction(this.searchFragment.searchInput, EditorInfo.IME_ACTION_SEARCH, null);
                break;
            default:
                this.filter.documents = !this.filter.documents;
                this.searchFragment.onEditorAction(this.searchFragment.searchInput, EditorInfo.IME_ACTION_SEARCH, null);
        }
    }
}
