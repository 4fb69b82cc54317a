/*
 * Holds the views of one settings row, found by id under its root LinearLayout. inflate always
 * inflates without attaching, adds the row to parent itself when asked, then hands the row to
 * bind. bind looks up the six children in a fixed order and throws for the first one missing, so
 * every field of a returned binding is non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.welrilio.filemgr.R;

/** One settings row (layout settings_comm_item). */
public final class SettingsCommItemBinding implements ViewBinding {

  public final LinearLayout rootView;

  public final ImageView icon;

  public final TextView title;

  public final TextView summary;

  public final TextView rightTv;

  public final ImageView arrowRight;

  public final MaterialDivider line;

  public SettingsCommItemBinding(LinearLayout rootView, ImageView icon, TextView title,
      TextView summary, TextView rightTv, ImageView arrowRight, MaterialDivider line)
  {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.summary = summary;
    this.rightTv = rightTv;
    this.arrowRight = arrowRight;
    this.line = line;
  }

  @Override
  public final LinearLayout getRoot() {
    return rootView;
  }

  public static SettingsCommItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the row itself rather than parent, which bind needs as its
    // root, while parent still supplies the layout params.
    View root = inflater.inflate(R.layout.settings_comm_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingsCommItemBinding bind(View root) {
    // id always holds the id currently being looked up, so when one lookup fails the exception
    // below names that view.
    int id = R.id.settings_item_icon;
    ImageView icon = ViewBindings.findChildViewById(root, id);
    if (icon != null) {
      id = R.id.settings_item_title;
      TextView title = ViewBindings.findChildViewById(root, id);
      if (title != null) {
        id = R.id.settings_item_summary;
        TextView summary = ViewBindings.findChildViewById(root, id);
        if (summary != null) {
          id = R.id.settings_item_right_tv;
          TextView rightTv = ViewBindings.findChildViewById(root, id);
          if (rightTv != null) {
            id = R.id.settings_item_arrow_right;
            ImageView arrowRight = ViewBindings.findChildViewById(root, id);
            if (arrowRight != null) {
              id = R.id.settings_item_line;
              MaterialDivider line = ViewBindings.findChildViewById(root, id);
              if (line != null) {
                // The cast expects the row layout's root to be a LinearLayout; any other root type
                // throws ClassCastException.
                return new SettingsCommItemBinding((LinearLayout) root, icon, title, summary, rightTv, arrowRight, line);
              }
            }
          }
        }
      }
    }
    // Reached only after a lookup returned null; the message gives the resource name of the last
    // id tried.
    throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
  }
}
