/*
 * Holds a FileExplorerActivity together with an int kind, stored in id; it has no behaviour.
 */
package app.explorer;

import com.garrofen.file.explorer.FileExplorerActivity;

public final class ActivityRef {
    public final int id;
    public final FileExplorerActivity activity;
    
	public ActivityRef(FileExplorerActivity activity, int kind) {
        this.id = kind;
        this.activity = activity;
    }
}
