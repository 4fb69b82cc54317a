/*
 * A folder's detail line is only its modification date, formatted by DateFormatter with an empty
 * first argument.
 */
package app.model;

import app.text.DateFormatter;

/** A folder row: tapping it browses into the folder. */
public class DirectoryItem extends FileItem {

    public DirectoryItem(String name, String path, long size, long modified) {
        super(name, path, size, modified);
    }

    @Override
    public String getDetails() {
        return DateFormatter.format("", getModified());
    }
}
