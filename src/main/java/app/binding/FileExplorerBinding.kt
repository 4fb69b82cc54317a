package app.binding

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ui.AnchoredPopupMenu
import com.hera.sdk.bar.EdgeSafeTitleBar
import panel.PanelBinding

/** The name the explorer's Kotlin listeners give this binding. */
typealias ActivityFileExplorerBinding = FileExplorerBinding

/**
 * The file explorer's data binding (layout file_explorer_activity); FileExplorerBindingImpl maps the
 * views into it.
 */
abstract class FileExplorerBinding(
    root: View,
    @JvmField val optionsButton: ImageView,
    /** The current folder's entries. */
    @JvmField val dirContentList: RecyclerView,
    /** The breadcrumbs. */
    @JvmField val dirNavList: RecyclerView,
    /** Share, copy, move, delete and more, shown while selecting. */
    @JvmField val operationBar: PanelBinding,
    /** Cancel and paste, shown while copying or moving. */
    @JvmField val pasteBar: AnchoredPopupMenu,
    @JvmField val selectBar: EdgeSafeTitleBar,
    /** Select-all box, shown while selecting. */
    @JvmField val selectOverlay: CheckBox,
    @JvmField val titleBar: EdgeSafeTitleBar
) : ViewDataBinding(root)
