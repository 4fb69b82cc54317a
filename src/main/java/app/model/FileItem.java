/*
 * Carries one listed file's name, path, size in bytes and modification time in milliseconds, plus
 * the row's icon resource and tick state, which callers set after construction. Equality and
 * hashing use only the path, so rows for one file from different listings match in sets and maps.
 */
package app.model;

import app.text.DateFormatter;
import app.util.AppUtils;

/**
 * One row of the explorer's directory list. Rows are rebuilt on every listing, so two rows stand
 * for the same file when their paths match.
 */
public class FileItem {
    public final String name;
    public final String path;
    public final long size;
    private final long modified;
    public int iconRes;
    /** Ticked in selection mode; null counts as not ticked. */
    public Boolean selected;

    public FileItem(String name, String path, long size, long modified) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.modified = modified;
    }

    public final long getModified() {
        return modified;
    }

    /** The row's second line: modification time and size. */
    public String getDetails() {
        // An empty label, then the formatted time, two spaces, and the size text.
        return DateFormatter.format("", modified) + "  " + AppUtils.formatByteSize(size);
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof FileItem && path.equals(((FileItem) other).path);
    }

    @Override
    public final int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + path + ")";
    }
}
