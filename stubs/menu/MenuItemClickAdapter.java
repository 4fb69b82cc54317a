// Stand-in for the click listener that appcompat's PopupMenu keeps in its package-private mMenuItemClickListener,
// which the popup's menu callback (copied in app.audio.DelegateHolder.onMenuItemSelected, kinds other than 13)
// reads: delegate is the app's listener behind it.
package menu;

public abstract class MenuItemClickAdapter {
    public Object delegate;
}
