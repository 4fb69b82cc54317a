/*
 * Click handler for two popup entries. Id 0 closes the popup and shows a dialog asking for a new
 * folder's name. Any other id closes it and shows SortDialog with kind 1. The popup is dismissed
 * first in both branches.
 */
package app.explorer;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import app.dialog.CancelAction;

import com.garrofen.file.explorer.FileExplorerActivity;


public final class PopupClickListener implements View.OnClickListener {
    public final int id;
    public final FileExplorerActivity activity;
    public final PopupWindow popup;
    
    public PopupClickListener(PopupWindow popup, FileExplorerActivity activity, int kind) {
        this.id = kind;
        this.popup = popup;    	    	
        this.activity = activity;    	
    }

    @Override
    public final void onClick(View v) {
        FileExplorerActivity target = this.activity;
        PopupWindow popup = this.popup;
        switch (this.id) {        	
            
        	case 0: {               
                popup.dismiss();
                // Throws NullPointerException when the activity field is null.
                target.getClass();
                Log.i("FileExplorerActivity", "showCreateDirDialog");
                EditText et = new EditText(target);
                et.setHint("请输入文件夹名称");

                androidx.appcompat.app.AlertDialog.Builder ab = new androidx.appcompat.app.AlertDialog.Builder(target);
                ab.setView(et);
                ab.setTitle("新建文件夹");
                // The EditText and the activity go to DialogConfirmListener, which handles the
                // confirm button.
                ab.setPositiveButton("确定", new DialogConfirmListener(et, target));
                // CancelAction with kind 1 handles the negative button.
                ab.setNegativeButton("取消", new CancelAction(1));
                ab.show();
                return;
            }
        	
            default: {
                popup.dismiss();
                target.getClass();
                Log.i("FileExplorerActivity", "showSortDialog");
                // Kind 1 here; the item menu's sort entry passes kind 0 instead.
                new SortDialog(target, 1).show();
                return;
            }
        }
    }
}
