/*
 * Holds final references to the views of one settings screen so callers can reach each view
 * without looking it up again. The constructor is the only place the fields are set, and getRoot
 * returns the outermost LinearLayout.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.welrilio.filemgr.view.SettingsCommItemLayout;

/** The settings screen's layout (2131558440); SettingsActivity looks the views up itself. */
public final class SettingsBinding implements ViewBinding {

  /**
   * Outermost view of the screen, and the one getRoot returns.
   */
  public final LinearLayout rootView;

  public final FrameLayout layout;

  public final ImageView themeItem;

  /**
   * Seven fields share the SettingsCommItemLayout type, so nothing but argument order tells these
   * rows apart.
   */
  public final SettingsCommItemLayout languageItem;

  public final TextView aboutItem;

  public final SettingsCommItemLayout feedbackItem;

  public final SettingsCommItemLayout privacyItem;

  public final SettingsCommItemLayout shareItem;

  public final SettingsCommItemLayout rateItem;

  public final SettingsCommItemLayout updateItem;

  public final SettingsCommItemLayout versionItem;

  /**
   * Each argument is stored unchecked in the field of the same name, so callers must keep this
   * exact parameter order. Swapping two SettingsCommItemLayout arguments would still compile but
   * bind the wrong rows.
   */
  public SettingsBinding(LinearLayout rootView, FrameLayout layout, ImageView themeItem,
      SettingsCommItemLayout languageItem, TextView aboutItem, SettingsCommItemLayout feedbackItem,
      SettingsCommItemLayout privacyItem, SettingsCommItemLayout shareItem,
      SettingsCommItemLayout rateItem, SettingsCommItemLayout updateItem,
      SettingsCommItemLayout versionItem)
  {
    this.rootView = rootView;
    this.layout = layout;
    this.themeItem = themeItem;
    this.languageItem = languageItem;
    this.aboutItem = aboutItem;
    this.feedbackItem = feedbackItem;
    this.privacyItem = privacyItem;
    this.shareItem = shareItem;
    this.rateItem = rateItem;
    this.updateItem = updateItem;
    this.versionItem = versionItem;
  }

  /**
   * Declaring LinearLayout instead of View lets callers use the root's own type without a cast.
   */
  @Override
  public final LinearLayout getRoot() {
    return rootView;
  }
}
