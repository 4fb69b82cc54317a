// Stand-in for an appcompat ActionMenuView inside a Toolbar as ActionMenuView's private MenuBuilderCallback
// (copied in app.audio.DelegateHolder, kind 13, with the Toolbar's menu-view click listener inlined) reads it:
// package-private members of the view (mOnMenuItemClickListener, mMenuBuilderCallback) and of its Toolbar
// (mMenuHostHelper, mOnMenuItemClickListener).
package menu;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuHostHelper;

public abstract class ToolbarMenuView {
    public ActionMenuView.OnMenuItemClickListener onMenuItemClickListener;
    public MenuBuilder.Callback menuBuilderCallback;
    public MenuHostHelper toolbarMenuHostHelper;
    public Toolbar.OnMenuItemClickListener toolbarOnMenuItemClickListener;
}
