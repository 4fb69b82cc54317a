/*
 * Caches one cursor's column positions in public mutable fields, so each lookup happens once and
 * every row reuses it. All start at -1, the value Cursor.getColumnIndex gives for an absent
 * column.
 */
package app.filemgr.media;

/**
 * Column positions of one cursor, looked up once each. -1 means not looked up yet, or absent.
 */
public final class ColumnIndices {
    public int id = -1;
    public int displayName = -1;
    public int title = -1;
    public int dateModified = -1;
    public int size = -1;
    public int mediaType = -1;
    public int imageWidth = -1;
    public int imageHeight = -1;
    public int audioDuration = -1;
    public int album = -1;
    public int artist = -1;
    public int albumId = -1;
    public int audioExtra = -1;
    public int videoWidth = -1;
    public int videoHeight = -1;
    public int videoDuration = -1;
}
