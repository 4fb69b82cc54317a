/*
 * Holds the views of several layouts in one class: the constructor stores whichever views a layout
 * has, and the rest stay null. bind() fills the home header form by looking up ids on an already
 * inflated root. It uses the constructor only for the root and one entry, then sets the remaining
 * views as mutable fields afterwards. recyclerView and includedBinding are typed Object, so
 * callers must cast them before use.
 */
package app.binding;

import android.view.View;

import com.welrilio.filemgr.R;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding implements ViewBinding {

  public final ViewGroup rootView;

  public final ViewGroup containerView;

  public final View albumArt;
  public final TextView albumTitle;

  public final Object recyclerView;
  public final View leftImage;
  public final View centerImage;
  public final View rightImage;
  public final Object includedBinding;

  public final View folderImage;

  // Which layout this binding was made for: 0 has a ConstraintLayout root, the others a LinearLayout
  public final int variant;

  public ToolbarBinding(ViewGroup rootView, View albumArt, View leftImage, View rightImage,
      TextView albumTitle, Object includedBinding, View centerImage, Object recyclerView,
      ViewGroup containerView, View folderImage, int variant) 
  {
    this.variant = variant;
    this.rootView = rootView;
    this.albumArt = albumArt;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.albumTitle = albumTitle;
    this.includedBinding = includedBinding;
    this.centerImage = centerImage;
    this.recyclerView = recyclerView;
    this.containerView = containerView;
    this.folderImage = folderImage;
  }

  @Override
  public final View getRoot() {
    // rootView must match the cast for its variant, or getRoot() throws ClassCastException. bind()
    // records 0, so a header root has to be a ConstraintLayout.
    switch (this.variant) {
      case 0:
        return (ConstraintLayout) rootView;
      default:
        return (LinearLayout) rootView;
    }
  }


  // The home page's header (home_header) is read through these names; its other slots stay null.
  public View storageEntry, explorerEntry, imagesEntry, searchEntry;
  public ProgressBar storageProgress;
  public TextView videosSizeText, storageText, imagesSizeText;

  /** The home page's header: storage use, the explorer, images, videos and search entries. */
  public static ToolbarBinding bind(View root) {
    // The ninth argument, the videos entry, lands in containerView. The generic findViewById casts
    // it to ViewGroup, so that view must be one.
    ToolbarBinding binding = new ToolbarBinding((ViewGroup) root, null, null, null, null, null, null, null,
        root.findViewById(R.id.videos_entry), null, 0);
    // findViewById returns null for an id that is absent from root, and nothing here checks for
    // it. A missing view therefore leaves its field null instead of failing.
    binding.storageProgress = root.findViewById(R.id.storage_progress);
    binding.explorerEntry = root.findViewById(R.id.explorer_entry);
    binding.imagesEntry = root.findViewById(R.id.images_entry);
    binding.videosSizeText = root.findViewById(R.id.videos_size_text);
    binding.storageEntry = root.findViewById(R.id.storage_entry);
    binding.storageText = root.findViewById(R.id.storage_text);
    binding.imagesSizeText = root.findViewById(R.id.images_size_text);
    binding.searchEntry = root.findViewById(R.id.search_entry);
    return binding;
  }
}
