/*
 * Click handler for a selection popup. Id 0 starts renaming the first selected item. Id 1 shows
 * SortDialog with kind 0. Any other id opens the first selected item unless it is a directory. The
 * two-argument constructor fixes id at 1, and the three-argument one takes it as given. Branch 0
 * and the default read selectedFiles.get(0), so they need at least one selected item, or get
 * throws IndexOutOfBoundsException.
 */
package app.explorer;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import app.model.FileItem;
import app.model.DirectoryItem;

import com.garrofen.file.explorer.FileExplorerActivity;

import java.io.File;


public final class PopupItemClickListener implements View.OnClickListener {
	public final int id;
    public final PopupWindow popup;
    public final FileExplorerActivity activity;

    public PopupItemClickListener(PopupWindow popup, FileExplorerActivity activity) {
    	this.id = 1;
        this.popup = popup;
        this.activity = activity;
    }
   
    public PopupItemClickListener(FileExplorerActivity activity, PopupWindow popup, int id) {
    	this.id = id;
        this.popup = popup;
        this.activity = activity;
    }

	@Override
	public final void onClick(View v) {
		PopupWindow menu = this.popup;		
        FileExplorerActivity target = this.activity;
        
        switch (this.id) {
	
            case 0: {
        	
	            FileItem file = (FileItem) target.selectedFiles.get(0);
	
	            EditText et = new EditText(target);
	            // The dialog's field starts with the current name, ready for editing.
	            et.setText(file.name);
	            // RENAMING is set before the dialog appears; the cancel button's
	            // DialogDismissListener restores SELECTING.
	            target.setOperationState(FileExplorerMode.RENAMING);
	            androidx.appcompat.app.AlertDialog.Builder ab = new androidx.appcompat.app.AlertDialog.Builder(target);
	            ab.setView(et);
	            ab.setTitle("重命名");
	            // RenameDialogListener receives the field and the item so that confirming can read
	            // the new name.
	            ab.setPositiveButton("确定", new RenameDialogListener(et, target, file));
	            ab.setNegativeButton("取消", new DialogDismissListener(target, 1));
	            ab.show();
	            // popup may be null. The menu closes only after the dialog is already shown.
	            if(menu != null) {
	            	menu.dismiss();
	            }
	
	            return;
            }    
	
            case 1: {
            	
	
                // popup may be null here as in the other branches, so it is closed only when
                // present.
                if(menu != null) {
                	menu.dismiss();
                }
            
	            new SortDialog(target, 0).show();
	
	            return;
            }
            
            default: {
	            
            	
            	FileItem file = (FileItem) target.selectedFiles.get(0);
                // A directory gets a short toast and is not opened; the popup is closed either
                // way.
                if((file instanceof DirectoryItem)) {
                    Toast.makeText(target, "文件夹不支持打开", Toast.LENGTH_SHORT).show();
                }
                else {            	           	
		            target.openFile(new File(file.path));
                }
                
                if(menu != null) {
                	menu.dismiss();
                }            
            }
        }
	}	
}
