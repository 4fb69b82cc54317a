/*
 * Carries a constraint-layout root, one child view, a kind number and an attached flag, all set by
 * the caller; getRoot hands back the root as a View.
 */
package bindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A layout whose root holds one child view that its screen uses: the video player's layout
 * (2131558441), root and VideoView. kind tells the layouts that share this shape apart.
 */
public final class SimpleVideoPlayerBinding implements ViewBinding {

  public final ConstraintLayout root;

  public final View child;

  public final int kind;

  public final boolean attached;

  public SimpleVideoPlayerBinding(ConstraintLayout root, View child, int kind, boolean attached)
  {
    this.root = root;
    this.child = child;
    this.kind = kind;
    this.attached = attached;
  }

  @Override
  public final View getRoot() {
    return root;
  }
}
