/*
 * Dialog button listener that dismisses the dialog and puts the activity back into SELECTING mode.
 * Both switch branches do the same, so the kind passed to the constructor changes nothing. Rename
 * uses it as the negative button, leaving the RENAMING state it entered.
 */
package app.explorer;

import android.content.DialogInterface;

import com.garrofen.file.explorer.FileExplorerActivity;


public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int id;
    public final FileExplorerActivity activity;

    public DialogDismissListener(FileExplorerActivity activity, int kind) {
    	this.id = kind;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    	FileExplorerActivity target = this.activity;
    	FileExplorerMode mode = FileExplorerMode.SELECTING;
        switch (this.id) {
        
            default: {
                
                dialog.dismiss();
                target.setOperationState(mode);
                
                return;
            }
            
            case 0: {
            	
            	dialog.dismiss();            	
                target.setOperationState(mode);
                return;
            } 
        }  
    }
}
