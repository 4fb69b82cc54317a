/*
 * Abstract data binding of the file list's action bar. It keeps the four image buttons and the
 * title as final fields and offers inflate to build the concrete binding from layout
 * activity_filelist_actionbar. It also holds UNSET, the empty dirty-flag value its subclass
 * compares against.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrilio.filemgr.R;

/**
 * Each view reference is fixed at construction and stays exactly what the subclass passed in.
 */
public abstract class FileListActionBarBinding extends ViewDataBinding {


  public final ImageView endImage;
  public final ImageView centerImage;
  public final ImageView startImage;
  public final ImageView closeImage;
  public final AppCompatTextView titleText;

  /**
   * Subclasses compare dirtyFlags against this, so it must stay 0 to agree with the 0L that executeBindings()
   * writes.
   */
  public static final int UNSET;

  static {
    UNSET = 0;
  }

  /**
   * Parameter order differs from field order, and four arguments share the ImageView type, so
   * swapped arguments still compile.
   */
  public FileListActionBarBinding(View root, ImageView startImage, ImageView endImage, ImageView centerImage, ImageView closeImage, AppCompatTextView titleText) {
    super(root);
    this.startImage = startImage;
    this.endImage = endImage;
    this.centerImage = centerImage;
    this.closeImage = closeImage;
    this.titleText = titleText;
  }


  public static FileListActionBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil picks the binding class registered for this layout. The generic return is
    // cast to FileListActionBarBinding at this call, so a layout bound to another class fails here
    // with ClassCastException.
    return DataBindingUtil.inflate(inflater, R.layout.activity_filelist_actionbar, root, attachToRoot);
  }
}
