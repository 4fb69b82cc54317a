/*
 * An abstract ViewDataBinding whose constructor only passes the root up, leaving all binding logic
 * to subclasses.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Keeps no view references of its own; only the root reaches the base class.
 */
public abstract class MediaFileListBinding extends ViewDataBinding {

  public MediaFileListBinding(View root) {
    super(root);
  }

}
