package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.menu.AnchoredPopupMenu;

import com.hera.sdk.bar.EdgeSafeTitleBar;

import panel.PanelBinding;

/**
 * The file explorer's data binding (layout file_explorer_activity); SettingsBinding maps the
 * views into it.
 */
public abstract class FileExplorerBinding extends ViewDataBinding {

  public final ImageView optionsButton;
  /** The current folder's entries. */
  public final RecyclerView dirContentList;
  /** The breadcrumbs. */
  public final RecyclerView dirNavList;
  /** Share, copy, move, delete and more, shown while selecting. */
  public final PanelBinding operationBar;
  /** Cancel and paste, shown while copying or moving. */
  public final AnchoredPopupMenu navigationBar;
  public final EdgeSafeTitleBar selectBar;
  /** Select-all box, shown while selecting. */
  public final CheckBox selectOverlay;
  public final EdgeSafeTitleBar titleBar;

  public FileExplorerBinding(View root, ImageView optionsButton, RecyclerView dirContentList,
      RecyclerView dirNavList, PanelBinding operationBar, AnchoredPopupMenu navigationBar,
      EdgeSafeTitleBar selectBar, CheckBox selectOverlay, EdgeSafeTitleBar titleBar) {
    super(root);
    this.optionsButton = optionsButton;
    this.dirContentList = dirContentList;
    this.dirNavList = dirNavList;
    this.operationBar = operationBar;
    this.navigationBar = navigationBar;
    this.selectBar = selectBar;
    this.selectOverlay = selectOverlay;
    this.titleBar = titleBar;
  }
}
