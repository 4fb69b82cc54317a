package app.menu;

import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.DecorToolbar;

import com.bumptech.glide.load.engine.Resource;

/**
 * Behaviour depends on the constructor used: runNow casts target to Handler, resolveTextDirection
 * to TextDirectionAlgorithm, and onCloseMenu and onOpenSubMenu to DecorToolbar.
 */
public final class ToolbarMenuCallback implements MenuPresenter.Callback {
    public int mode;
    public final Object target;
    public boolean flag;
    // appcompat's ToolbarActionBar, which held the decor toolbar and this window callback, is package-private;
    // for onCloseMenu and onOpenSubMenu, target is its DecorToolbar and windowCallback its window callback.
    public Window.Callback windowCallback;

    public ToolbarMenuCallback(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Mode 4 with a main-looper Handler, so work passed to runNow can be posted back to the main
     * thread.
     */
    public ToolbarMenuCallback() {
    	this.mode = 4;
        this.target = new Handler(Looper.getMainLooper(), message -> {
            // Glide's ResourceRecycler.ResourceRecyclerCallback (a private class): message 1 recycles its resource.
            if (message.what == 1) {
                ((Resource) message.obj).recycle();
                return true;
            }
            return false;
        });
    }    
    
    public ToolbarMenuCallback(Object target, boolean flag, int mode) {
        this.mode = mode;
        this.target = target;
        this.flag = flag;
    }
    
    public ToolbarMenuCallback(TextDirectionAlgorithm algorithm, boolean flag) {
        this(0, algorithm);
        this.flag = flag;
    }

    /**
     * Throws IllegalArgumentException when string is null, count is negative or count exceeds the
     * length. Only the first count characters are scanned, stopping at the first that decides the
     * direction. Returns true for right-to-left, false for left-to-right, and falls back to
     * isBusy() when target is null or nothing decides it (count 0, for example).
     */
    public boolean resolveTextDirection(CharSequence string, int count) {
        boolean result;
        if(string == null || count < 0 || string.length() - count < 0) {
            throw new IllegalArgumentException();
        }

        if(((TextDirectionAlgorithm)this.target) == null) {
            return this.isBusy();
        }

        // 0: right-to-left, 1: left-to-right, 2: not decided yet
        int state = 2;
        int index;
        for(index = 0; index < count && state == 2; ++index) {
            byte directionality = (byte)Character.getDirectionality(string.charAt(index));
            if(directionality != Character.DIRECTIONALITY_LEFT_TO_RIGHT) {
                if(directionality != Character.DIRECTIONALITY_RIGHT_TO_LEFT && directionality != Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
                    switch(directionality) {
                        case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                        case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE: {
                            break;
                        }
                        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                        case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE: {
                            state = 0;
                            continue;
                        }
                        default: {
                            state = 2;
                            continue;
                        }
                    }
                }
                else {
                    state = 0;
                    continue;
                }
            }

            state = 1;
        }

        if(state != 0) {
            if(state != 1) {
                return this.isBusy();
            }
            else {
                result = false;
            }
        }
        else {
            result = true;
        }
        return result;
    }
    
    /**
     * flag is held during resource.recycle(), so a nested call made from recycle() is posted to the Handler
     * instead of recursing. An alert call is always posted.
     */
    public synchronized void runNow(Resource resource, boolean alert) {
    	if(!this.flag && !alert) {
    		this.flag = true;
            resource.recycle();
            this.flag = false;
        }        
    	else {
            ((Handler)this.target).obtainMessage(1, resource).sendToTarget();
        }
    }

    public boolean isBusy() {    	
    	return flag;         
    }

    @Override
    public String toString() {
    	String text;
        switch(this.mode) {
            case 1: {
                if(this.flag == true) {
                    text = "FALL_THROUGH";
                }
                else {
                    text = String.valueOf(this.target);
                }
                return text;
            }
        }
        return super.toString();
    }
    
    /**
     * flag stops re-entry when dismissing the overflow popup leads back here. The popup is closed
     * before onPanelClosed is reported.
     */
    @Override
    public void onCloseMenu(MenuBuilder menu, boolean closing) {
        if(flag) {
            return;
        }
        flag = true;
        DecorToolbar actionBar = (DecorToolbar)target;
        // The decor toolbar hides the overflow menu and dismisses the action button's sub-menu popup.
        actionBar.dismissPopupMenus();

        windowCallback.onPanelClosed(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
        flag = false;
    } 
    
    @Override
	public boolean onOpenSubMenu(MenuBuilder menu) {
	    windowCallback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu);
	    return true;
	}      
}
