package app.binding;

import android.view.View;

import Y.e_2;

/**
 * Keeps no view references of its own; only the root reaches the base class.
 */
public abstract class AbstractFrameBinding extends e_2 {

  public AbstractFrameBinding(View root) {
    super(root);
  }

}
