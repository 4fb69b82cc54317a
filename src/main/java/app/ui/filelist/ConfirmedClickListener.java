/*
 * Runs the stored callback on every click, and when confirm is set, also calls the activity's
 * setSelectionMode with false, that flag and the same callback.
 */
package app.ui.filelist;

import android.view.View;

import com.welrilio.filemgr.modules.files.MediaFileListActivity;

import kotlin.jvm.functions.Function0;

public final class ConfirmedClickListener implements View.OnClickListener {
  public final Function0 callback;
  public final boolean confirm;
  public final MediaFileListActivity activity;

  public ConfirmedClickListener(Function0 callback, boolean confirm, MediaFileListActivity activity) {
    this.callback = callback;
    this.confirm = confirm;
    this.activity = activity;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View it) {
    callback.invoke();
    if (this.confirm) {
      activity.setSelectionMode(false, this.confirm, this.callback);
    }
  }
}
