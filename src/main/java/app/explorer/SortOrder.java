/*
 * Six file list orders: by name, time or size, ascending or descending.
 */
package app.explorer;

public enum SortOrder {
    SORT_NAME_ASC,
    SORT_NAME_DESC,
    SORT_TIME_ASC,
    SORT_TIME_DESC,
    SORT_SIZE_ASC,
    SORT_SIZE_DESC
;
}
