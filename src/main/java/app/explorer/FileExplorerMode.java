/*
 * Operation states the explorer switches between; callbacks here set SELECTING and RENAMING.
 */
package app.explorer;

public enum FileExplorerMode {
	NORMAL, SELECTING, COPYING, MOVING, DELETING, RENAMING;
}
