/*
 * Data binding holding only a FrameLayout container; with no expressions to evaluate,
 * executeBindings and hasPendingBindings only clear and test dirtyFlags under the instance lock.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public final class SearchListBinding extends ViewDataBinding {

  public final FrameLayout container;


  /**
   * Starts at 0, so hasPendingBindings() reports nothing pending until a bit is set. executeBindings() returns it to 0.
   */
  public long dirtyFlags;

  /**
   * Only the root reaches super, and container is stored as passed, without any check.
   */
  public SearchListBinding(View root, FrameLayout container) 
  {
  super(root);

    this.container = container;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
    if (dirtyFlags != 0L) { return true; }
    }
    return false;
  }

}
