package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import y0.a_2;

public final class CoordinatorBinding implements a_2 {

  public final CoordinatorLayout rootView;

  public final FrameLayout contentFrame;
  public CoordinatorBinding(CoordinatorLayout rootView, FrameLayout contentFrame) 
  {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  public final View b() {
    return rootView;
  }

}
