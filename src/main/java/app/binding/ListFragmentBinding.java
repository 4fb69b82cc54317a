/*
 * Binds the media list screen. inflate() inflates the fragment_media_list layout, finds the title,
 * list, progress bar and included fab layout by id, and fails at once with a named error if any of
 * them is missing. The views it finds, plus a nested binding for the fabs, go into final fields
 * through one of three constructors. Those constructors differ only in parameter order and in the
 * variant each records.
 */
package app.binding;

import com.welrilio.filemgr.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import common.LayoutFabsBinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListFragmentBinding implements ViewBinding {

  public final ConstraintLayout rootLayout;

  public final RecyclerView recyclerView;
  public final LayoutFabsBinding includedBinding;

  public final ProgressBar progressBar;

  public final TextView listTitle;

  // Which layout this binding was made for; every variant has rootLayout as its root
  public final int variant;

  /**
   * Records variant 0. The three constructors are told apart only by parameter order, so the order
   * of the arguments picks the variant.
   */
  public ListFragmentBinding(ConstraintLayout rootLayout, RecyclerView recyclerView,
      TextView listTitle, ProgressBar progressBar, LayoutFabsBinding includedBinding) 
  {
    this.variant = 0;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.listTitle = listTitle;
    this.progressBar = progressBar;
    this.includedBinding = includedBinding;
  }

  /**
   * This is the only constructor that takes variant explicitly; inflate() calls it with 1.
   */
  public ListFragmentBinding(ConstraintLayout rootLayout, TextView listTitle,
      RecyclerView recyclerView, ProgressBar progressBar, LayoutFabsBinding includedBinding,
      int variant) 
  {
    this.variant = variant;
    this.rootLayout = rootLayout;
    this.listTitle = listTitle;
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
    this.includedBinding = includedBinding;
  }

  /**
   * Records variant 3, which getRoot() handles in its default branch.
   */
  public ListFragmentBinding(ConstraintLayout rootLayout, ProgressBar progressBar,
      LayoutFabsBinding includedBinding, TextView listTitle, RecyclerView recyclerView) 
  {
    this.variant = 3;
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.includedBinding = includedBinding;
    this.listTitle = listTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  public final View getRoot() {
    // Every case yields rootLayout, so variant has no effect on which view is returned.
    switch (this.variant) {
      case 0:
        return rootLayout;
      case 1:
        return rootLayout;
      case 2:
        return rootLayout;
      default:
        return rootLayout;
    }
  }

  public static ListFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent) 
  {
    // attachToRoot is false, so parent only supplies layout params, and the caller must add the
    // returned view itself.
    View root = inflater.inflate(R.layout.fragment_media_list, parent, false);
    // id is reassigned before each lookup so the error message names exactly the view that was
    // missing. The lookups stop at the first missing view, so later ones are not checked.
    int id = R.id.list_title;
    TextView listTitle = ViewBindings.findChildViewById(root, 
      R.id.list_title);
    if (listTitle == null) {
      // getResourceName gives the full package:type/entry name, so a missing title yields a
      // message ending in id/list_title.
      String stringId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: "
          .concat(stringId));
    }
    
    id = R.id.list_recycler;
    RecyclerView recyclerView = ViewBindings.findChildViewById(root, 
      R.id.list_recycler);
    if (recyclerView == null) {
      String stringId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: "
          .concat(stringId));
    }
    
    id = R.id.list_progress;
    ProgressBar progressBar = ViewBindings.findChildViewById(root, 
      R.id.list_progress);
    if (progressBar == null) {
      String stringId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: "
          .concat(stringId));
    }
    
    id = R.id.fab_include;
    View fabsView = ViewBindings.findChildViewById(root, id);
    if (fabsView == null) {
      String stringId  = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: "
            .concat(stringId));
    }
    
    LayoutFabsBinding fabs = LayoutFabsBinding.bind(fabsView);
    
    // The root is cast to ConstraintLayout, so the layout's root must be one or a
    // ClassCastException follows. The argument order here matches the explicit-variant
    // constructor.
    return new ListFragmentBinding((ConstraintLayout) root, listTitle, recyclerView, 
      progressBar, fabs, 1);
  }
}
