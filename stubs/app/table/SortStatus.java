// Stand-in for the sort state of the document reader's table view, a module that is not in this
// repository and that no registry serves.
package app.table;

public enum SortStatus {
    UNSORTED,
    ASCENDING,
    DESCENDING
}
