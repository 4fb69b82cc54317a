package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import Y.e_2;

public final class FrameLayoutBinding extends e_2 {

  public final FrameLayout container;


  /**
   * Starts at 0, so P() reports nothing pending until a bit is set. O() returns it to 0.
   */
  public long dirtyFlags;

  public FrameLayoutBinding(View root, FrameLayout container) 
  {
  super(root);

    this.container = container;
  }

  @Override
  public final void O() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean P() {
    synchronized(this) {
    if (dirtyFlags != 0L) { return true; }
    }
    return false;
  }

}
