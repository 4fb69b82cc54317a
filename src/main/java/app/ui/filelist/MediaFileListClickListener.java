package app.ui.filelist;

import androidx.appcompat.widget.PopupMenu;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.view.SupportMenuInflater;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.binding.FileListActionBarBinding;
import app.common.AppConstants;
import app.filelist.MediaListFragment;
import app.filemgr.media.AbstractMediaFilesAdapter;
import app.filemgr.media.AppUtils;
import app.filemgr.media.BaseFragment2;
import app.listeners.ClickDispatcher;

import com.welrilio.filemgr.R;
import com.welrilio.filemgr.modules.files.MediaFileListActivity;
import com.welrilio.filemgr.pages.ui.files.SearchListActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;



/**
 * One listener class serves several buttons. actionId 0 goes back, 1 opens search, 2 wires the
 * popup menu, 3 toggles select-all, and any other value flips the list/grid layout.
 */
public final class MediaFileListClickListener implements View.OnClickListener {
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
        int DEFAULT_ZERO = MediaFileListActivity.DEFAULT_ZERO;
        activity.onBackPressed();
        return;
      case 1:
        int DEFAULT_ZERO2 = MediaFileListActivity.DEFAULT_ZERO;
        activity.getClass();
        activity.startActivity(new Intent(activity, (Class<?>) SearchListActivity.class));
        return;
      case 2:
        FileListActionBarBinding nameBinding = activity.actionBarBinding;
        // If the binding has not been assigned yet, the click ends in an exception instead of
        // doing nothing.
        if (nameBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("actionBarBinding");
          throw null;
        }
        View moreOperate = nameBinding.startImage;
        Intrinsics.checkNotNullExpressionValue(moreOperate, "moreOperate");
        PopupMenuItemListener listener = new PopupMenuItemListener(activity);
        ContextThemeWrapper themedContext = new ContextThemeWrapper(activity, 2132018390);
        PopupMenu anchoredPopupMenu =
            new PopupMenu(themedContext, moreOperate);
        anchoredPopupMenu.setOnMenuItemClickListener(listener);
        new SupportMenuInflater(themedContext)
            .inflate(2131689473, anchoredPopupMenu.getMenu());
        // Only the audio page plays its list shuffled and lists its files by playlist.
        anchoredPopupMenu.getMenu().setGroupVisible(R.id.menu_audio, activity.mFragment.getMediaType() == 256);
        anchoredPopupMenu.getMenu().findItem(R.id.menu_by_playlist)
            .setChecked(AppUtils.getPreferences(activity).getInt("256_media_list_group_by", 4) == 8);
        // Later clicks go through the listener installed on moreOperate; this first one shows
        // the menu too.
        moreOperate.setOnClickListener(new ClickDispatcher(8, anchoredPopupMenu));
        new ClickDispatcher(8, anchoredPopupMenu).onClick(moreOperate);
        return;
      case 3:
        int DEFAULT_ZERO3 = MediaFileListActivity.DEFAULT_ZERO;
        activity.getClass();
        AppUtils.LOG.info("MediaFileListActivity===doSelectFor=");
        MediaListFragment mediaListFragment = activity.mFragment;
        if (mediaListFragment == null) {
          Intrinsics.throwUninitializedPropertyAccessException("mFragment");
          throw null;
        }
        AbstractMediaFilesAdapter downFilesAdapter = mediaListFragment.getAdapter();
        // When the adapter is not yet set, select-all is silently skipped.
        if (downFilesAdapter != null) {
          downFilesAdapter.toggleCheckAll();
        }
        return;
      default:
        int DEFAULT_ZERO4 = MediaFileListActivity.DEFAULT_ZERO;
        SharedPreferences sharedPreferences = AppUtils.getPreferences(activity);
        BaseFragment2 baseFragment2 = activity.mFragment;
        if (baseFragment2 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("mFragment");
          throw null;
        }
        int key = baseFragment2.getMediaType();
        FileListActionBarBinding nameBinding2 = activity.actionBarBinding;
        if (nameBinding2 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("actionBarBinding");
          throw null;
        }
        // The selected state of closeImage stores the current mode, so each click inverts it.
        boolean isList = !nameBinding2.closeImage.isSelected();
        FileListActionBarBinding nameBinding3 = activity.actionBarBinding;
        if (nameBinding3 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("actionBarBinding");
          throw null;
        }
        nameBinding3.closeImage.setSelected(isList);
        CharSequence[] charSequenceArr =
            new CharSequence[] {"isList======================" + isList};
        int i = AppConstants.logLevel;
        CharSequence[] logArgs = Arrays.copyOf(charSequenceArr, 1);
        FileListActionBarBinding nameBinding4 = activity.actionBarBinding;
        if (nameBinding4 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("actionBarBinding");
          throw null;
        }
        // The icon follows the new mode, so it stays in step with the selected state set above.
        nameBinding4.closeImage.setImageResource(isList ? 2131231336 : 2131231338);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The key is scoped by media type, so each type keeps its own layout choice. Media type 3
        // uses "3_media_list_is_list".
        editor.putBoolean(key + "_media_list_is_list", isList).apply();
        editor.apply();
        MediaListFragment mediaListFragment2 = activity.mFragment;
        if (mediaListFragment2 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("mFragment");
          throw null;
        }
        // The list is rebuilt only after the mode and the preference are updated.
        mediaListFragment2.setupList();
        return;
    }
  }
}
