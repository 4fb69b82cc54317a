/*
 * Receives a loading flag and search results and updates MediaBrowserFragment. True shows loading
 * and ignores the results. False with results ends loading, shows the empty state when no files
 * came back, and stores the results on searchQuery. False with null results changes nothing.
 */
package app.filelist;

import app.filemgr.search.SearchResults;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchQueryCallback implements Function2 {

    public final MediaBrowserFragment searchFragment;

    public SearchQueryCallback(MediaBrowserFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public final Object invoke(Object loadingFlag, Object searchResults) {
        boolean loading = ((Boolean)loadingFlag).booleanValue();
        SearchResults results = (SearchResults) searchResults;
        if (loading) {
            this.searchFragment.setLoading(true);
        } else if (results != null) {
            this.searchFragment.setLoading(false);
            if (results.getFiles().isEmpty()) {
                this.searchFragment.showEmptyState();
            }
            SearchQueryInput searchQuery = this.searchFragment.searchQuery;
            searchQuery.results = results;
        }

        return Unit.INSTANCE;
    }
    
}
