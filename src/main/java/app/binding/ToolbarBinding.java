package app.binding;

import android.view.View;

import com.welrilio.filemgr.R;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding implements ViewBinding {

  public final ViewGroup rootView;

  public final ViewGroup containerView;

  public final View firstView;
  public final TextView titleText;

  /**
   * Declared as Object, so callers must cast before use.
   */
  public final Object fifthView;
  public final View secondView;
  public final View fourthView;
  public final View thirdView;
  public final Object extraObject;

  public final View dataObject;

  // Which layout this binding was made for: 0 has a ConstraintLayout root, the others a LinearLayout
  public final int variant;

  public ToolbarBinding(ViewGroup rootView, View firstView, View secondView, View thirdView,
      TextView titleText, Object extraObject, View fourthView, Object fifthView,
      ViewGroup containerView, View dataObject, int variant) 
  {
    this.variant = variant;
    this.rootView = rootView;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.titleText = titleText;
    this.extraObject = extraObject;
    this.fourthView = fourthView;
    this.fifthView = fifthView;
    this.containerView = containerView;
    this.dataObject = dataObject;
  }

  /**
   * A variant 0 root must be a ConstraintLayout, and any other variant a LinearLayout. A mismatch
   * throws ClassCastException here.
   */
  @Override
  public final View getRoot() {
    switch (this.variant) {
      case 0:
        return (ConstraintLayout) rootView;
      default:
        return (LinearLayout) rootView;
    }
  }


  /** The home page's header: storage use, the explorer, images, videos and search entries. */
  public static ToolbarBinding bind(View root) {
    return new ToolbarBinding((ViewGroup) root,
        root.findViewById(R.id.storage_progress),
        root.findViewById(R.id.explorer_entry),
        root.findViewById(R.id.images_entry),
        root.findViewById(R.id.videos_size_text),
        root.findViewById(R.id.storage_entry),
        root.findViewById(R.id.storage_text),
        root.findViewById(R.id.images_size_text),
        root.findViewById(R.id.videos_entry),
        root.findViewById(R.id.search_entry),
        0);
  }
}
