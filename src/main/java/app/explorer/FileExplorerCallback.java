/*
 * Serves as one Function1 callback whose behaviour is chosen by id. 0 stores a path and passes it
 * to the content list adapter. 1 stores a path for the navigation list unless that path is a
 * selected paste source. 2 opens a file item. 3 toggles an item's selection and refreshes the
 * select bar and operation buttons. Any other id reports whether an item's path is already
 * selected. Every branch works on the activity's shared currentPath, selectedFiles and binding.
 * Ids 1 and default return a Boolean, and the others return Unit.
 */
package app.explorer;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import app.binding.FileExplorerBinding;
import app.filebrowser.DirContentAdapter;
import app.filebrowser.DirNavAdapter;
import app.model.FileItem;
import app.model.DirectoryItem;

import com.garrofen.file.explorer.FileExplorerActivity;
import com.garrofen.file.explorer.R;

import kotlin.jvm.functions.Function1;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import androidx.recyclerview.widget.RecyclerView.Adapter;

public final class FileExplorerCallback implements Function1 {
    public final int id;
    public final FileExplorerActivity activity;
    
    public FileExplorerCallback(FileExplorerActivity activity, int kind) {
        this.id = kind;
        this.activity = activity;
    }   
    
    @Override
    public final Object invoke(Object arg1) {
        FileExplorerActivity target = this.activity;
        final kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.id) {
        	
            case 0: {
            	String path = (String) arg1;
            	
            	// currentPath is stored first, and the adapter is then given the stored value.
            	// When the list has no adapter yet, only currentPath changes.
            	target.currentPath = path;
                Adapter adapter = ((FileExplorerBinding)target.getBinding()).dirContentList.getAdapter();
                if(adapter != null) {
                	((DirContentAdapter)adapter).setCurrentPath(target.currentPath);
                }                
            	return unit;
            }
            case 1: {
            	String path = (String) arg1;
            	
            	boolean allowed = true;
            	// Paste checks apply only in COPYING or MOVING; in any other mode, navigation is
            	// always allowed.
            	boolean pasting = activity.getOperationState() == FileExplorerMode.COPYING  || activity.getOperationState() == FileExplorerMode.MOVING;
                if (pasting) {
                	ArrayList list = activity.selectedFiles;
                    if(list == null || !list.isEmpty()) {
                    	Iterator iterator = list.iterator();
                        while(true) {
                            if(!iterator.hasNext()) {
                                break;
                            }
                            // Example: in MOVING with /sdcard/A selected, choosing /sdcard/A shows
                            // a short toast and returns false. This happens before currentPath is
                            // assigned, so the directory stays unchanged.
                            if(((FileItem)iterator.next()).path.equals(path)) {
                                Toast.makeText(activity, "不能粘贴到当前目录", Toast.LENGTH_SHORT).show();
                                allowed = false;
                                return allowed;
                            }
                        }
                    }
                }

                activity.currentPath = path;
                Adapter adapter = ((FileExplorerBinding)activity.getBinding()).dirNavList.getAdapter();
                if(adapter != null) {
                	((DirNavAdapter)adapter).setCurrentPath(activity.currentPath);
                }

                // Reached only when no selected path matched, so allowed is still true here.
                return allowed;
            }

            case 2: {
            	FileItem item = (FileItem) arg1;
            	

                // Builds a File from the item's path and hands it to the activity's openFile, with
                // no directory check in this branch.
                activity.openFile(new File(item.path));
                
                return unit;
            }
            
            case 3: {
                FileItem file = (FileItem) arg1;
            	// Throws NullPointerException when the activity field is null.
            	target.getClass();
            	
                // Any toggle switches to SELECTING, even one that empties the selection.
                target.setOperationState(FileExplorerMode.SELECTING);
                // A null selected value counts as unselected and falls through to removal.
                if(Boolean.TRUE.equals(file.selected)) {
                    // ArrayList.contains compares with equals, so the same item is never added
                    // twice.
                    if(!target.selectedFiles.contains(file)) {
                    	target.selectedFiles.add(file);
                    }
                }
                else {
                	target.selectedFiles.remove(file);
                }
                // The count is measured against the adapter's visible items. Example: 2 selected
                // out of 7 visible gives "2/7".
                String countText = target.selectedFiles.size() + "/" + target.dirContentAdapter.visibleItems.size();
                ((FileExplorerBinding)target.getBinding()).selectBar.titleText.setText(countText);
                Drawable icon = target.getDrawable(R.drawable.ic_all);
                ((FileExplorerBinding)target.getBinding()).selectBar.setRightIcon(icon);
                ((FileExplorerBinding)target.getBinding()).selectBar.setVisibility(View.VISIBLE);
                // With nothing selected, all four operation buttons are disabled and dimmed to
                // half alpha.
                if(target.selectedFiles.size() == 0) {
                    ((FileExplorerBinding)target.getBinding()).operationBar.shareButton.setEnabled(false);
                    ((FileExplorerBinding)target.getBinding()).operationBar.shareButton.setAlpha(0.5f);
                    ((FileExplorerBinding)target.getBinding()).operationBar.copyButton.setEnabled(false);
                    ((FileExplorerBinding)target.getBinding()).operationBar.copyButton.setAlpha(0.5f);
                    ((FileExplorerBinding)target.getBinding()).operationBar.moveButton.setEnabled(false);
                    ((FileExplorerBinding)target.getBinding()).operationBar.moveButton.setAlpha(0.5f);
                    ((FileExplorerBinding)target.getBinding()).operationBar.deleteButton.setEnabled(false);
                    ((FileExplorerBinding)target.getBinding()).operationBar.deleteButton.setAlpha(0.5f);
                }
                else {
                	// folders can't be shared, so a selected folder disables that action
                	boolean enableShare = true;
                	ArrayList selectedFiles = target.selectedFiles;
                	if(!selectedFiles.isEmpty()) {
                        Iterator iterator = selectedFiles.iterator();
                        while(true) {
                            if(!iterator.hasNext()) {
                                break;
                            }
                            if(!(((FileItem)iterator.next()) instanceof DirectoryItem)) {
                                continue;
                            }

                            ((FileExplorerBinding)target.getBinding()).operationBar.shareButton.setEnabled(false);
                            ((FileExplorerBinding)target.getBinding()).operationBar.shareButton.setAlpha(0.5f);
                            enableShare = false;
                            // One directory is enough; the scan stops at the first.
                            break;
                        }
                	}

                    // Share is re-enabled here because an earlier toggle may have disabled it
                    // while a folder was selected.
                    if(enableShare) {
                    	((FileExplorerBinding)target.getBinding()).operationBar.shareButton.setEnabled(true);
                        ((FileExplorerBinding)target.getBinding()).operationBar.shareButton.setAlpha(1.0f);
                    }

                    ((FileExplorerBinding)target.getBinding()).operationBar.copyButton.setEnabled(true);
                    ((FileExplorerBinding)target.getBinding()).operationBar.copyButton.setAlpha(1.0f);
                    ((FileExplorerBinding)target.getBinding()).operationBar.moveButton.setEnabled(true);
                    ((FileExplorerBinding)target.getBinding()).operationBar.moveButton.setAlpha(1.0f);
                    ((FileExplorerBinding)target.getBinding()).operationBar.deleteButton.setEnabled(true);
                    ((FileExplorerBinding)target.getBinding()).operationBar.deleteButton.setAlpha(1.0f);
                }
                
                return unit;
            }
            
            default: {              
            	// Matches by path string, not by object, so a different FileItem with the same
            	// path counts as selected.
            	FileItem file = (FileItem) arg1;
            	boolean found = false;
                ArrayList list = target.selectedFiles;
                if(list == null || !list.isEmpty()) {
                    Iterator iterator = list.iterator();
                    while(iterator.hasNext()) {
                        if(((FileItem)iterator.next()).path.equals(file.path)) {
                        	return true;
                        }
                    }
                }

                // Still false here, because a match returns true from inside the loop.
                return found;
            }
        }
    }
}
