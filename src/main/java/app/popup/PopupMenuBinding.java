/*
 * Holds the overflow menu's card and its three text entries (hidden files, new folder and sort),
 * as filled in by the caller; getRoot hands back the card.
 */
package app.popup;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** The file explorer's overflow menu (layout popup_menu). */
public final class PopupMenuBinding implements ViewBinding {

  public final CardView root;
  public final TextView hiddenFilesText;
  public final TextView newFolderText;
  public final TextView sortText;

  public PopupMenuBinding(CardView root, TextView hiddenFilesText, TextView newFolderText, TextView sortText) {
    this.root = root;
    this.hiddenFilesText = hiddenFilesText;
    this.newFolderText = newFolderText;
    this.sortText = sortText;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
