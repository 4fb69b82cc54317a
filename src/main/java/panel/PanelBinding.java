/*
 * A ViewBinding built by hand from views found elsewhere. The constructor stores the root and its
 * five button layouts as final fields, and getRoot returns that root. Nothing is inflated or
 * looked up here, so each argument must already be the view its name says.
 */
package panel;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/** A bar of five buttons (kind 4: the file explorer's operation bar). */
public final class PanelBinding implements ViewBinding {

  public final LinearLayout root;
  public final LinearLayout copyButton;
  public final LinearLayout deleteButton;
  public final LinearLayout moreButton;
  public final LinearLayout moveButton;
  public final LinearLayout shareButton;
  public final int kind;

  public PanelBinding(LinearLayout root, LinearLayout copyButton, LinearLayout deleteButton,
      LinearLayout moreButton, LinearLayout moveButton, LinearLayout shareButton, int kind) {
    this.root = root;
    this.copyButton = copyButton;
    this.deleteButton = deleteButton;
    this.moreButton = moreButton;
    this.moveButton = moveButton;
    this.shareButton = shareButton;
    this.kind = kind;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
