// Stand-in for appcompat's CascadingMenuPopup, a package-private library class, as its item-hover listener (copied
// in app.audio.DelegateHolder: onItemHoverEnter, onItemHoverExit) reads it: the submenu hover handler, the showing
// menus, and the delayed runnable the listener posts (an anonymous library class), which closes next's menu and
// then opens item's submenu in menu.
package menu;

import android.os.Handler;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

import java.util.List;

public abstract class CascadingMenuPopup {
    public Handler subMenuHoverHandler;
    public List<CascadingMenuInfo> showingMenus;

    public abstract Runnable newSubMenuRunnable(CascadingMenuInfo next, MenuItem item, MenuBuilder menu);

    /** Stand-in for the package-private CascadingMenuPopup.CascadingMenuInfo: menu is the showing menu. */
    public static class CascadingMenuInfo {
        public MenuBuilder menu;
    }
}
