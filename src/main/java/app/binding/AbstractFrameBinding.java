package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Keeps no view references of its own; only the root reaches the base class.
 */
public abstract class AbstractFrameBinding extends ViewDataBinding {

  public AbstractFrameBinding(View root) {
    super(root);
  }

}
