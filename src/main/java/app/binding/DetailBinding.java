package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.hera.sdk.bar.EdgeSafeTitleBar;

import common.EmptyStateBinding;

import androidx.viewbinding.ViewBinding;

public final class DetailBinding implements ViewBinding {

  public final ConstraintLayout rootView;

  public final NestedScrollView scrollView;
  public final ImageView backImage;
  public final FrameLayout contentFrame;
  public final RecyclerView recyclerView;
  public final TextView titleText;
  public final ImageView leftImage;
  public final ToolbarBinding includedBinding;
  public final EmptyStateBinding includedBinding2;
  public final ImageView rightImage;
  public final EdgeSafeTitleBar titleBar;
  public final RecyclerView listView;
  public final ImageView coverImage;
  /**
   * Argument order differs from field order. Four ImageViews and two RecyclerViews share types, so
   * swapped arguments compile without error.
   */
  public DetailBinding(ConstraintLayout rootView, 
    NestedScrollView scrollView, 
    RecyclerView recyclerView, 
    ToolbarBinding includedBinding, 
    ImageView coverImage, 
    EmptyStateBinding includedBinding2, 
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
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
