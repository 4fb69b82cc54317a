/*
 * Binds the privacy dialog's root, close icon, text and two buttons from its layout. inflate
 * builds the view tree, and bind looks up each required child in turn.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.welrilio.filemgr.R;

/** The privacy consent dialog (layout privacy_dialog). */
public final class PrivacyDialogBinding implements ViewBinding {

  public final LinearLayout rootView;

  public final ImageView closeIcon;

  public final TextView contentText;

  public final MaterialButton agreeButton;

  public final MaterialButton rejectButton;

  public PrivacyDialogBinding(LinearLayout rootView, ImageView closeIcon, TextView contentText,
      MaterialButton agreeButton, MaterialButton rejectButton)
  {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.contentText = contentText;
    this.agreeButton = agreeButton;
    this.rejectButton = rejectButton;
  }

  @Override
  public final LinearLayout getRoot() {
    return rootView;
  }

  public static PrivacyDialogBinding inflate(LayoutInflater inflater) {
    // The view is inflated with no parent, so the root's layout parameters are not applied to any
    // container.
    return bind(inflater.inflate(R.layout.privacy_dialog, null, false));
  }

  public static PrivacyDialogBinding bind(View root) {
    // id always holds the last id looked up, so the exception can name exactly the first missing
    // view.
    int id = R.id.privacy_close;
    ImageView closeIcon = ViewBindings.findChildViewById(root, id);
    if (closeIcon != null) {
      id = R.id.privacy_content;
      TextView contentText = ViewBindings.findChildViewById(root, id);
      if (contentText != null) {
        id = R.id.privacy_agree;
        MaterialButton agreeButton = ViewBindings.findChildViewById(root, id);
        if (agreeButton != null) {
          id = R.id.privacy_reject;
          MaterialButton rejectButton = ViewBindings.findChildViewById(root, id);
          if (rejectButton != null) {
            // The root is cast to LinearLayout; any other root type throws ClassCastException.
            return new PrivacyDialogBinding((LinearLayout) root, closeIcon, contentText, agreeButton, rejectButton);
          }
        }
      }
    }
    // Reached only when a lookup returned null; getResourceName turns the id into its resource
    // name for the message.
    throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
  }
}
