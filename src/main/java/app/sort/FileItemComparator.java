/*
 * Compares explorer rows by name, time or size, with kind picking both the field and the
 * direction. Equal keys give 0, so a stable sort keeps their prior order.
 */
package app.sort;

import app.model.FileItem;

import java.util.Comparator;

/** Orders explorer rows: kind 1 name, 2 time, 3 size ascending; 4, 5, 6 the same descending. */
public final class FileItemComparator implements Comparator<FileItem> {
    public final int kind;

    public FileItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(FileItem a, FileItem b) {
        switch (kind) {
            case 1:
                // This is plain String.compareTo, so it is case-sensitive: "B" sorts before "a".
                return a.name.compareTo(b.name);
            case 2:
                return Long.compare(a.getModified(), b.getModified());
            case 3:
                return Long.compare(a.size, b.size);
            case 4:
                return b.name.compareTo(a.name);
            case 5:
                return Long.compare(b.getModified(), a.getModified());
            // Kind 6 and any unlisted kind, including 0, sort by size descending.
            default:
                return Long.compare(b.size, a.size);
        }
    }
}
