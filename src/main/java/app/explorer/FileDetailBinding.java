/*
 * Holds the views of the file details card: the CardView root plus text views for name, path, size
 * and modification time, all passed in by whoever inflates the layout. getRoot returns the card,
 * so this binding works anywhere a ViewBinding is expected.
 */
package app.explorer;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** The file details card (layout file_detail). */
public final class FileDetailBinding implements ViewBinding {

  public final CardView root;
  public final TextView detailModifyTime;
  public final TextView detailName;
  public final TextView detailPath;
  public final TextView detailSize;

  public FileDetailBinding(CardView root, TextView detailModifyTime, TextView detailName,
      TextView detailPath, TextView detailSize) {
    this.root = root;
    this.detailModifyTime = detailModifyTime;
    this.detailName = detailName;
    this.detailPath = detailPath;
    this.detailSize = detailSize;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
