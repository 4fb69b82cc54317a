/*
 * Data binding holding only a fragment container; nothing is bound to data, so the binding work
 * reduces to clearing and testing dirtyFlags under the instance lock.
 */
package app.binding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import androidx.databinding.ViewDataBinding;

public final class ImageViewerBinding extends ViewDataBinding {

  public final FragmentContainerView container;


  /**
   * Defaults to 0, so hasPendingBindings() stays false until a bit is set, and executeBindings() clears it again.
   */
  public long dirtyFlags;

  /**
   * container is stored as given, and nothing here checks it for null.
   */
  public ImageViewerBinding(View root, FragmentContainerView container) 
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
