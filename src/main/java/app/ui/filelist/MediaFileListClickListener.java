/*
 * Handles clicks on the media list screen, choosing one fixed action per instance by actionId. 0
 * goes back, 1 opens the search screen, 2 builds and shows the "more" popup anchored to the action
 * bar's startImage, 3 toggles check-all on the fragment's adapter, and any other id flips between
 * list and grid display. Each branch reads the activity's actionBarBinding or mFragment, and
 * throws if that property is still unset, so clicks must only arrive after the activity has
 * initialised them. The display mode and audio grouping are kept in the app's shared preferences,
 * keyed by media type.
 */
package app.ui.filelist;

import androidx.appcompat.widget.PopupMenu;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.view.SupportMenuInflater;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.binding.FileListActionBarBinding;
import app.filelist.MediaListFragment;
import app.filemgr.media.AbstractMediaFilesAdapter;
import app.filemgr.media.AppUtils;
import app.filemgr.media.BaseSelectionFragment;
import app.listeners.ClickDispatcher;

import com.welrilio.filemgr.R;
import com.welrilio.filemgr.modules.files.MediaFileListActivity;
import com.welrilio.filemgr.pages.ui.files.SearchListActivity;

import kotlin.jvm.internal.Intrinsics;




public final class MediaFileListClickListener implements View.OnClickListener {
  /**
   * Fixed at construction; any value other than 0 to 3 falls through to the list/grid toggle.
   */
  public final int actionId;
  public final MediaFileListActivity activity;

  public MediaFileListClickListener(MediaFileListActivity activity, int actionId) {
    this.actionId = actionId;
    this.activity = activity;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    MediaFileListActivity activity = this.activity;
    switch (actionId) {
      case 0:
        activity.onBackPressed();
        return;
      case 1:
        activity.startActivity(new Intent(activity, SearchListActivity.class));
        return;
      case 2:
        FileListActionBarBinding nameBinding = activity.actionBarBinding;
        if (nameBinding == null) {
          // Throws an UninitializedPropertyAccessException, so the following throw null is never
          // reached.
          Intrinsics.throwUninitializedPropertyAccessException("actionBarBinding");
          throw null;
        }
        View moreOperate = nameBinding.startImage;
        Intrinsics.checkNotNullExpressionValue(moreOperate, "moreOperate");
        PopupMenuItemListener listener = new PopupMenuItemListener(activity);
        // The themed wrapper is used for both the popup and its inflater, so the items get the
        // MediaMorePopupTheme style.
        ContextThemeWrapper themedContext = new ContextThemeWrapper(activity, R.style.MediaMorePopupTheme);
        PopupMenu anchoredPopupMenu =
            new PopupMenu(themedContext, moreOperate);
        anchoredPopupMenu.setOnMenuItemClickListener(listener);
        new SupportMenuInflater(themedContext)
            .inflate(R.menu.menu_media_more, anchoredPopupMenu.getMenu());
        // Only the audio page plays its list shuffled and lists its files by playlist.
        anchoredPopupMenu.getMenu().setGroupVisible(R.id.menu_audio, activity.mFragment.getMediaType() == 256);
        // The stored value defaults to 4 when missing, so the item starts checked only after
        // by-playlist grouping (8) was chosen.
        anchoredPopupMenu.getMenu().findItem(R.id.menu_by_playlist)
            .setChecked(AppUtils.getPreferences(activity).getInt("256_media_list_group_by", 4) == 8);
        // Later clicks go through the listener installed on moreOperate; this first one shows
        // the menu too.
        moreOperate.setOnClickListener(new ClickDispatcher(8, anchoredPopupMenu));
        // Shows the popup now through the same dispatcher type that later clicks on moreOperate
        // will use.
        new ClickDispatcher(8, anchoredPopupMenu).onClick(moreOperate);
        return;
      case 3:
        AppUtils.LOG.info("MediaFileListActivity===doSelectFor=");
        MediaListFragment mediaListFragment = activity.mFragment;
        if (mediaListFragment == null) {
          Intrinsics.throwUninitializedPropertyAccessException("mFragment");
          throw null;
        }
        AbstractMediaFilesAdapter downFilesAdapter = mediaListFragment.getAdapter();
        // With no adapter yet, the click does nothing.
        if (downFilesAdapter != null) {
          downFilesAdapter.toggleCheckAll();
        }
        return;
      default:
        SharedPreferences sharedPreferences = AppUtils.getPreferences(activity);
        BaseSelectionFragment fragment = activity.mFragment;
        if (fragment == null) {
          Intrinsics.throwUninitializedPropertyAccessException("mFragment");
          throw null;
        }
        int key = fragment.getMediaType();
        FileListActionBarBinding nameBinding2 = activity.actionBarBinding;
        if (nameBinding2 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("actionBarBinding");
          throw null;
        }
        // The new mode is the inverse of the current selection: if closeImage was selected, isList
        // becomes false, so it is deselected and given the unchecked icon.
        boolean isList = !nameBinding2.closeImage.isSelected();
        FileListActionBarBinding nameBinding3 = activity.actionBarBinding;
        if (nameBinding3 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("actionBarBinding");
          throw null;
        }
        nameBinding3.closeImage.setSelected(isList);
        FileListActionBarBinding nameBinding4 = activity.actionBarBinding;
        if (nameBinding4 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("actionBarBinding");
          throw null;
        }
        nameBinding4.closeImage.setImageResource(isList ? R.drawable.ic_dapp_media_more_type_list_checked_dark : R.drawable.ic_dapp_media_more_type_list_dark);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // For media type 256 the key is "256_media_list_is_list"; it holds the same value as
        // closeImage's new selected state.
        editor.putBoolean(key + "_media_list_is_list", isList).apply();
        editor.apply();
        MediaListFragment mediaListFragment2 = activity.mFragment;
        if (mediaListFragment2 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("mFragment");
          throw null;
        }
        // The fragment's list is set up again only after the new mode has been stored.
        mediaListFragment2.setupList();
        return;
    }
  }
}
