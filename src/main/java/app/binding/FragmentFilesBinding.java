/*
 * View binding for the home page layout fragment_files. inflate inflates the layout detached,
 * optionally adds it to the parent, then calls bind. bind looks up each child through find, wraps
 * the header and the floating-button include in their own bindings, and passes everything to the
 * constructor. After that the binding only holds the references, and getRoot returns the
 * ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.hera.sdk.bar.EdgeSafeTitleBar;

import common.LayoutFabsBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welrilio.filemgr.R;

public final class FragmentFilesBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final NestedScrollView scrollView;
  public final ImageView permissionTipImage;
  public final FrameLayout headerFrame;
  public final RecyclerView categoryList;
  public final TextView recentStatusText;
  public final ImageView refreshImage;
  public final ToolbarBinding homeHeader;
  public final LayoutFabsBinding fabs;
  public final ImageView settingsImage;
  public final EdgeSafeTitleBar titleBar;
  public final RecyclerView recentList;
  public final ImageView selectAllImage;

  public final AppCompatTextView appNameText;
  /**
   * Argument order differs from field order. Four ImageViews and two RecyclerViews share types, so
   * swapped arguments compile without error.
   */
  public FragmentFilesBinding(ConstraintLayout rootView, 
    NestedScrollView scrollView, 
    RecyclerView categoryList, 
    ToolbarBinding homeHeader, 
    ImageView selectAllImage, 
    LayoutFabsBinding fabs, 
    TextView recentStatusText, 
    RecyclerView recentList, 
    ImageView refreshImage, 
    ImageView settingsImage, 
    AppCompatTextView appNameText, 
    EdgeSafeTitleBar titleBar, 
    FrameLayout headerFrame, 
    ImageView permissionTipImage) 
  {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.categoryList = categoryList;
    this.homeHeader = homeHeader;
    this.selectAllImage = selectAllImage;
    this.fabs = fabs;
    this.recentStatusText = recentStatusText;
    this.recentList = recentList;
    this.refreshImage = refreshImage;
    this.settingsImage = settingsImage;
    this.titleBar = titleBar;
    this.headerFrame = headerFrame;
    this.permissionTipImage = permissionTipImage;
    this.appNameText = appNameText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }


  public static FragmentFilesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent, so
    // bind still receives the ConstraintLayout; the view is added by hand below.
    View root = inflater.inflate(R.layout.fragment_files, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the home page's views in root; a missing one throws with its resource name. */
  public static FragmentFilesBinding bind(View root) {
    // root must be a ConstraintLayout or the cast throws ClassCastException. Arguments are
    // evaluated left to right, so the first missing ID in this list is the one reported.
    return new FragmentFilesBinding((ConstraintLayout) root,
        find(root, R.id.scroll_view),
        find(root, R.id.category_list),
        ToolbarBinding.bind(find(root, R.id.home_header)),
        find(root, R.id.select_all_image),
        LayoutFabsBinding.bind(find(root, R.id.fab_include)),
        find(root, R.id.recent_status_text),
        find(root, R.id.recent_list),
        find(root, R.id.refresh_image),
        find(root, R.id.settings_image),
        find(root, R.id.app_name_text),
        find(root, R.id.home_title_bar),
        find(root, R.id.header_frame),
        find(root, R.id.permission_tip_image));
  }

  /**
   * T is inferred from the constructor parameter each call fills, so a view of the wrong type
   * fails only at the caller's implicit cast, with ClassCastException.
   */
  private static <T extends View> T find(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      // getResourceName throws Resources.NotFoundException for an ID that names no resource, and
      // that exception then replaces this message.
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
