/*
 * Grouping and sorting choices read by MediaComparator: groupBy and sortBy select the keys, and
 * the two flags set their directions.
 */
package app.filelist;

public final class SortingPreference {
    public int groupBy;
    /**
     * Read only when a MediaComparator is constructed, so flipping this or isSortByAsc afterwards
     * needs a new comparator, unlike groupBy and sortBy.
     */
    public boolean isGroupByAsc;
    public boolean isSortByAsc;
    public int sortBy;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SortingPreference)) {
            return false;
        }
        SortingPreference sortingPreference = (SortingPreference) obj;
        return this.groupBy == sortingPreference.groupBy && this.sortBy == sortingPreference.sortBy && this.isGroupByAsc == sortingPreference.isGroupByAsc && this.isSortByAsc == sortingPreference.isSortByAsc;
    }

    @Override
    public final int hashCode() {
        // Combines groupBy, sortBy, isGroupByAsc and isSortByAsc in that order with multiplier 31,
        // matching the four fields equals checks.
        return Boolean.hashCode(this.isSortByAsc) + ((Boolean.hashCode(this.isGroupByAsc) + (Integer.hashCode(this.sortBy) + Integer.hashCode(this.groupBy) * 31) * 31) * 31);
    }

    @Override
    public final String toString() {
        int i = this.groupBy;
        int i2 = this.sortBy;
        boolean z = this.isGroupByAsc;
        boolean z2 = this.isSortByAsc;
        StringBuilder sbN = new StringBuilder("SortingPreference(groupBy=");
        sbN.append(i);
        sbN.append(", sortBy=");
        sbN.append(i2);
        sbN.append(", isGroupByAsc=");
        sbN.append(z);
        sbN.append(", isSortByAsc=");
        sbN.append(z2);
        sbN.append(")");
        return sbN.toString();
    }
}
