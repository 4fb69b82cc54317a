/*
 * Abstract data binding of the main screen, holding a container layout and a content view as final
 * fields, set once by the subclass through the constructor along with the root.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.ViewDataBinding;

public abstract class MainActivityBinding extends ViewDataBinding {


  public final View contentView;
  public final ConstraintLayout container;

  /**
   * Arguments are stored as passed, with container before contentView, unlike the field order.
   */
  public MainActivityBinding(View root, ConstraintLayout container, View contentView) {
    super(root);
    this.container = container;
    this.contentView = contentView;
  }

}
