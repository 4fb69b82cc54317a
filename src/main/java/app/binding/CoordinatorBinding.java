/*
 * Holds a CoordinatorLayout root and a FrameLayout child, both built by the caller and passed in.
 * getRoot() returns the coordinator, and the frame is reached through contentFrame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

public final class CoordinatorBinding implements ViewBinding {

  public final CoordinatorLayout rootView;

  public final FrameLayout contentFrame;
  public CoordinatorBinding(CoordinatorLayout rootView, FrameLayout contentFrame) 
  {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

}
