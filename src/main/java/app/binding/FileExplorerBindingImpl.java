/*
 * Concrete data binding for the file explorer screen. The static idIndexMap tells
 * ViewDataBinding.mapBindings which array slot each view ID fills. The public constructor collects
 * the views once, and the private one casts each slot, wraps the operation bar and paste bar into
 * their own binding objects through bindPanel and bindHeader, and passes everything to
 * FileExplorerBinding. Nothing is bound to data, so executeBindings only clears dirtyFlags and
 * hasPendingBindings only tests it, both under the instance lock.
 */
package app.binding;

import com.welrilio.filemgr.R;
import app.ui.AnchoredPopupMenu;

import panel.PanelBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.hera.sdk.bar.EdgeSafeTitleBar;

import androidx.databinding.ViewDataBinding;

/**
 * Final, so no further subclass can change how the slots below map into FileExplorerBinding's
 * fields.
 */
public final class FileExplorerBindingImpl extends FileExplorerBinding 
{


    /**
     * Starts at -1, so the binding counts as pending as soon as field initialization runs; the
     * constructor body then writes 1, and executeBindings writes 0.
     */
    public long dirtyFlags = -1L;


    /**
     * Shared by all instances and filled once when the class loads, with view IDs as keys and slot
     * indices as values.
     */
    public static final SparseIntArray idIndexMap = new SparseIntArray();

    static {
        // Each index here must match the bindings[] index read for that view; for example,
        // file_operate_layout at 1 is read back as bindings[1] and handed to bindPanel.
        idIndexMap.put(R.id.file_operate_layout, 1);
        idIndexMap.put(R.id.file_paste_layout, 2);
        idIndexMap.put(R.id.title_bar, 3);
        idIndexMap.put(R.id.iv_options, 4);
        idIndexMap.put(R.id.select_bar, 5);
        idIndexMap.put(R.id.select_overlay, 6);
        idIndexMap.put(R.id.dir_nav_list, 7);
        idIndexMap.put(R.id.dir_content_list, 8);
    }


    public FileExplorerBindingImpl(View root) 
    {
        // Nine slots are used: slot 0 holds the root LinearLayout, and slots 1 to 8 hold the
        // mapped IDs.
        this(root, ViewDataBinding.mapBindings(root, 9, idIndexMap));
    }

    // Takes the views that were looked up once in the public constructor
    private FileExplorerBindingImpl(View root, Object[] bindings) 
    {
        // Each slot index follows idIndexMap and super's parameter order. Slots 1 and 2 are
        // wrapped into sub-bindings rather than passed as plain views.
        super(root, 
            (((ImageView) bindings[4])),
            (((RecyclerView) bindings[8])),
            (((RecyclerView) bindings[7])),
            (bindPanel((((View) bindings[1])))),
            (bindHeader((((View) bindings[2])))),
            (((EdgeSafeTitleBar) bindings[5])),
            (((CheckBox) bindings[6])),
            (((EdgeSafeTitleBar) bindings[3])));
        ((LinearLayout) bindings[0]).setTag(null);

        // Tags the root with this binding, so the data binding library can find the binding again
        // from the view.
        setRootTag(root);

        synchronized(this) {
            // One dirty bit is enough to make hasPendingBindings true, and the write is locked
            // like every other access to dirtyFlags.
            dirtyFlags= 0x1L;
        }
        // Schedules executeBindings instead of running it here, so the binding stays pending until
        // that run clears the flags.
        requestRebind();
    }

    /**
     * Builds the panel sub-binding from slot 1. An empty slot yields null instead of throwing.
     */
    private static PanelBinding bindPanel(Object root) {
        if (root == null) return null;
    // Only a View cast is needed for the lookups; the stricter LinearLayout cast waits until
    // PanelBinding is built.
    View rootView = (View) root;
    
    // rootId holds file_copy, a child looked up inside rootView like the others, not rootView's
    // own ID.
    int rootId = R.id.file_copy;
    // Every child below is required. A null lookup throws NullPointerException with the resource
    // name in the message.
    LinearLayout copyButton  = 
        ViewBindings.findChildViewById(rootView, rootId);
    if (copyButton == null) {
    // getResourceName throws Resources.NotFoundException for an ID that is not a resource, so that
    // exception replaces the message below.
    String stringId = rootView.getResources().getResourceName(rootId);
    throw new NullPointerException("Missing required view with ID: "
            .concat(stringId));
    }   
    
    // The image views are only required to be present. PanelBinding receives the root, the five
    // LinearLayouts and the constant 4.
    int id = R.id.file_copy_iv;
    ImageView copyImage  = 
        ViewBindings.findChildViewById(rootView, id);
    // Lookups run in this order and stop at the first failure; for example, a layout lacking both
    // file_copy_iv and file_delete reports only file_copy_iv.
    if (copyImage == null) {
    String stringId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: "
            .concat(stringId));
    }   
    
    // id is reassigned before each lookup, so each message names exactly the view just searched
    // for.
    id = R.id.file_delete;
    LinearLayout deleteButton  = 
        ViewBindings.findChildViewById(rootView, id);
    if (deleteButton == null) {
    String stringId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: "
            .concat(stringId));
    }   
    
    id = R.id.file_delete_iv;
    ImageView deleteImage  = 
        ViewBindings.findChildViewById(rootView, id);
    if (deleteImage == null) {
    String stringId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: "
            .concat(stringId));
    }   
    
    id = R.id.file_more;
    LinearLayout moreButton  = 
        ViewBindings.findChildViewById(rootView, id);
    if (moreButton == null) {
    String stringId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: "
            .concat(stringId));
    }   
    
    id = R.id.file_more_iv;
    ImageView moreImage  = 
        ViewBindings.findChildViewById(rootView, id);
    if (moreImage == null) {
    String stringId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: "
            .concat(stringId));
    }   
    
    id = R.id.file_move;
    LinearLayout moveButton  = 
        ViewBindings.findChildViewById(rootView, id);
    if (moveButton == null) {
    String stringId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: "
            .concat(stringId));
    }   
    
    id = R.id.file_move_iv;
    ImageView moveImage  = 
        ViewBindings.findChildViewById(rootView, id);
    if (moveImage == null) {
    String stringId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: "
            .concat(stringId));
    }   
    
    id = R.id.file_share;
    LinearLayout shareButton  = 
        ViewBindings.findChildViewById(rootView, id);
    if (shareButton == null) {
    String stringId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: "
            .concat(stringId));
    }   
    
    id = R.id.file_share_iv;
    ImageView shareImage  = 
        ViewBindings.findChildViewById(rootView, id);
    if (shareImage == null) {
    String stringId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: "
            .concat(stringId));
    }   
    
    // The root must itself be a LinearLayout, or this cast throws ClassCastException.
    return new PanelBinding((LinearLayout) rootView,
                copyButton, deleteButton, moreButton, moveButton, shareButton, 4);
   }

    /**
     * Follows the same scheme as bindPanel, for slot 2: a null root gives null, and both children
     * must be present.
     */
    private static AnchoredPopupMenu bindHeader(Object root) {
        if (root == null) return null;
    View rootView = (View) root;
    
    // The cancel button is checked first, so a layout missing both children reports
    // file_paste_cancel.
    int rootId = R.id.file_paste_cancel;
    LinearLayout cancelButton  = 
        ViewBindings.findChildViewById(rootView, rootId);
    if (cancelButton == null) {
    String stringId = rootView.getResources().getResourceName(rootId);
    throw new NullPointerException("Missing required view with ID: "
            .concat(stringId));
    }   
    
    int id = R.id.file_paste_done;
    LinearLayout pasteButton  = 
        ViewBindings.findChildViewById(rootView, id);
    if (pasteButton == null) {
    String stringId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: "
            .concat(stringId));
    }   
    
    // The constant 14 comes first here, while bindPanel passes its 4 last.
    return new AnchoredPopupMenu(14, (LinearLayout) rootView,
                cancelButton, pasteButton);
}

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, executing the bindings amounts to clearing every
            // dirty bit.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, whether the initial -1 or the constructor's 1; only
            // executeBindings returns it to 0.
            if (dirtyFlags != 0L) { return true; }
        }
        return false;
    }

}
