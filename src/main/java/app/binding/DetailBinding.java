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

public final class DetailBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final NestedScrollView scrollView;
  public final ImageView backImage;
  public final FrameLayout contentFrame;
  public final RecyclerView recyclerView;
  public final TextView titleText;
  public final ImageView leftImage;
  public final ToolbarBinding includedBinding;
  public final LayoutFabsBinding includedBinding2;
  public final ImageView rightImage;
  public final EdgeSafeTitleBar titleBar;
  public final RecyclerView listView;
  public final ImageView coverImage;

  public final AppCompatTextView dummyTextView;
  /**
   * Argument order differs from field order. Four ImageViews and two RecyclerViews share types, so
   * swapped arguments compile without error.
   */
  public DetailBinding(ConstraintLayout rootView, 
    NestedScrollView scrollView, 
    RecyclerView recyclerView, 
    ToolbarBinding includedBinding, 
    ImageView coverImage, 
    LayoutFabsBinding includedBinding2, 
    TextView titleText, 
    RecyclerView listView, 
    ImageView leftImage, 
    ImageView rightImage, 
    AppCompatTextView subtitleText, 
    EdgeSafeTitleBar titleBar, 
    FrameLayout contentFrame, 
    ImageView backImage) 
  {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.includedBinding = includedBinding;
    this.coverImage = coverImage;
    this.includedBinding2 = includedBinding2;
    this.titleText = titleText;
    this.listView = listView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.titleBar = titleBar;
    this.contentFrame = contentFrame;
    this.backImage = backImage;
    this.dummyTextView = subtitleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }


  public static DetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Finds the home page's views in root; a missing one throws with its resource name. */
  public static DetailBinding bind(View root) {
    return new DetailBinding((ConstraintLayout) root,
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

  private static <T extends View> T find(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }
}
