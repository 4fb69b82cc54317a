/*
 * Plain view binding for one file explorer row. The constructor stores the row's layout, divider,
 * check box, two texts, icon and a kind number unchanged, and getRoot returns the RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** A file explorer row (kind 3). */
public final class ItemBinding implements ViewBinding {

  public final RelativeLayout root;
  public final View divider;
  public final CheckBox checkBox;
  public final TextView detailText;
  public final TextView nameText;
  public final ImageView icon;
  /**
   * kind is only stored, and nothing in this class reads it.
   */
  public final int kind;

  public ItemBinding(RelativeLayout root, View divider, CheckBox checkBox, TextView detailText,
      TextView nameText, ImageView icon, int kind) {
    this.root = root;
    this.divider = divider;
    this.checkBox = checkBox;
    this.detailText = detailText;
    this.nameText = nameText;
    this.icon = icon;
    this.kind = kind;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
