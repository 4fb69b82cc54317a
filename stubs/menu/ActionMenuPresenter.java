// Stand-in for appcompat's ActionMenuPresenter, a package-private library class, as its private
// PopupPresenterCallback (copied in app.audio.DelegateHolder.onOpenSubMenu) reads it: getMenu returns the
// presenter's protected mMenu.
package menu;

import android.content.Context;

import androidx.appcompat.view.menu.BaseMenuPresenter;
import androidx.appcompat.view.menu.MenuBuilder;

public abstract class ActionMenuPresenter extends BaseMenuPresenter {
    protected ActionMenuPresenter(Context context, int menuLayoutRes, int itemLayoutRes) {
        super(context, menuLayoutRes, itemLayoutRes);
    }

    public MenuBuilder getMenu() {
        return mMenu;
    }
}
