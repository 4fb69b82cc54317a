package app.ui.filelist;

import android.view.View;

import com.welrilio.filemgr.modules.files.MediaFileListActivity;

import e4.a_2;

public final class ConfirmedClickListener implements View.OnClickListener {
  public final a_2 callback;
  public final boolean confirm;
  public final MediaFileListActivity activity;

  public ConfirmedClickListener(a_2 callback, boolean confirm, MediaFileListActivity activity) {
    this.callback = callback;
    this.confirm = confirm;
    this.activity = activity;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View it) {
    int DEFAULT_ZERO = MediaFileListActivity.DEFAULT_ZERO;
    callback.invoke();
    // With confirm set, leaving selection mode and the callback are handed to the activity
    // together.
    if (this.confirm) {
      activity.setSelectionMode(false, this.confirm, this.callback);
    } else {
      this.callback.invoke();
    }
  }
}
