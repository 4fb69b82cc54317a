package app.ui.filelist;

import android.view.MenuItem;
import androidx.appcompat.widget.PopupMenu;

import com.welrilio.filemgr.modules.files.MediaFileListActivity;


public final class PopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {
  public final MediaFileListActivity activity;

  public PopupMenuItemListener(MediaFileListActivity activity) {
    this.activity = activity;
  }

  @Override // androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
  public final boolean onMenuItemClick(MenuItem menuItem) {
    int DEFAULT_ZERO = MediaFileListActivity.DEFAULT_ZERO;
    // Only this one item enters selection mode. Other ids fall through untouched.
    if (menuItem.getItemId() == 2131362416) {
      MediaFileListActivity activity = this.activity;
      activity.getClass();
      activity.setSelectionMode(true, true, () -> {
        activity.onBackPressed();
        return kotlin.Unit.INSTANCE;
      });
    }
    // This returns true for every item, so even ignored ids count as handled.
    return true;
  }
}
