/*
 * Handles item clicks from the media list's "more" popup. Select puts the activity into selection
 * mode with a callback that goes back. Shuffle and by-playlist act on mFragment cast to the audio
 * fragment; by-playlist also stores the grouping.
 */
package app.ui.filelist;

import android.view.MenuItem;
import androidx.appcompat.widget.PopupMenu;

import app.filelist.AudioListFragment;
import app.filemgr.media.AppUtils;
import com.welrilio.filemgr.R;
import com.welrilio.filemgr.modules.files.MediaFileListActivity;


public final class PopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {
  public final MediaFileListActivity activity;

  public PopupMenuItemListener(MediaFileListActivity activity) {
    this.activity = activity;
  }

  @Override // androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener
  public final boolean onMenuItemClick(MenuItem menuItem) {
    // Only this one item enters selection mode.
    if (menuItem.getItemId() == R.id.menu_select) {
      MediaFileListActivity activity = this.activity;
      // The callback is a Kotlin Function0, so it must return Unit after calling onBackPressed.
      activity.setSelectionMode(true, true, () -> {
        activity.onBackPressed();
        return kotlin.Unit.INSTANCE;
      });
    } else if (menuItem.getItemId() == R.id.menu_shuffle) {
      ((AudioListFragment) activity.mFragment).shufflePlay();
    } else if (menuItem.getItemId() == R.id.menu_by_playlist) {
      // The audio page switches between its playlists' files (group by 8) and the default grouping.
      menuItem.setChecked(!menuItem.isChecked());
      // This is the key and value pair that MediaFileListClickListener reads to set the item's
      // initial check.
      AppUtils.getPreferences(activity).edit().putInt("256_media_list_group_by", menuItem.isChecked() ? 8 : 4).apply();
      ((AudioListFragment) activity.mFragment).updateGrouping();
    }
    // Returns true for every item, so each click counts as handled.
    return true;
  }
}
