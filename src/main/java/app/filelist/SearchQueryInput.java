/*
 * Pairs the current search results with the SearchFilter used for them, with value-based equals
 * and hashCode.
 */
package app.filelist;

import app.filemgr.search.SearchResults;
import kotlin.jvm.internal.Intrinsics;

public final class SearchQueryInput {

    /**
     * Mutable and replaced by SearchQueryCallback; since hashCode reads it, an instance's hash
     * changes whenever the results are replaced.
     */
    public SearchResults results;

    public final SearchFilter searchFilter;

    public SearchQueryInput(SearchResults results, SearchFilter searchFilter) {
        this.results = results;
        this.searchFilter = searchFilter;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SearchQueryInput)) {
            return false;
        } else {
            SearchQueryInput o = (SearchQueryInput)other;
            // Intrinsics.areEqual treats two nulls as equal, so equals needs no separate null
            // check.
            if (!Intrinsics.areEqual(this.results, o.results)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.searchFilter, o.searchFilter);
            }
        }
    }

    @Override
    public int hashCode() {
        int result = this.results.hashCode() * 31;
        return result + this.searchFilter.hashCode();
    }

    @Override
    public String toString() {
        return "SearchQueryInput(aggregatedMediaFiles=" + this.results + ", searchFilter=" + this.searchFilter + ")";
    }
}
