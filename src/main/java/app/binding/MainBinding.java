/*
 * Gathers the views of one screen, built elsewhere and passed in, into public final fields. These
 * include two nested bindings, one for a toolbar and one for the fab layout. Nothing in this class
 * looks views up or inflates a layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import common.LayoutFabsBinding;

import me.tankery.lib.circularseekbar.CircularSeekBar;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the root and child views of one layout. getRoot() always returns the CoordinatorLayout root.
 */
public final class MainBinding implements ViewBinding {

  public final CoordinatorLayout rootView;

  public final ImageView iconImage;
  public final RecyclerView recyclerView;
  /**
   * A nested binding whose own variant decides which type its getRoot() casts its root to.
   */
  public final ToolbarBinding toolbarBinding;
  public final RelativeLayout controlPanel;
  public final TextView durationText;
  public final ImageView playImage;
  public final RelativeLayout leftPanel;
  public final TextView titleText;
  /**
   * The fab layout's binding; ListFragmentBinding keeps the same type in a field of the same name.
   */
  public final LayoutFabsBinding includedBinding;
  public final RelativeLayout rightPanel;
  public final TextView timeText;
  public final FloatingActionButton fabButton;
  public final TextView statusText;

  /**
   * A third-party circular seek bar, kept apart from the plain ProgressBar below.
   */
  public final CircularSeekBar seekBar;
  public final ProgressBar progressBar;
  /**
   * The parameters come in a different order from the field declarations. Several share a type
   * (two ImageViews, three RelativeLayouts, four TextViews), so a misplaced argument still
   * compiles and binds the wrong view.
   */
  public MainBinding(CoordinatorLayout rootView, 
    ImageView iconImage, 
    TextView titleText, 
    RecyclerView recyclerView, 
    RelativeLayout leftPanel, 
    RelativeLayout rightPanel, 
    ProgressBar progressBar, 
    CircularSeekBar seekBar, 
    LayoutFabsBinding includedBinding, 
    ImageView playImage, 
    RelativeLayout controlPanel, 
    ToolbarBinding toolbarBinding, 
    FloatingActionButton fabButton, 
    TextView durationText, 
    TextView timeText, 
    TextView statusText) 
  {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.progressBar = progressBar;
    this.seekBar = seekBar;
    this.includedBinding = includedBinding;
    this.playImage = playImage;
    this.controlPanel = controlPanel;
    this.toolbarBinding = toolbarBinding;
    this.fabButton = fabButton;
    this.durationText = durationText;
    this.timeText = timeText;
    this.statusText = statusText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
