/*
 * Concrete binding of the media file list screen. mapBindings gathers the root FrameLayout and
 * three children by the IDs in idIndexMap. The private constructor casts them to check their
 * types, tags the root, marks a dirty bit and asks for a rebind, after which executeBindings just
 * clears the flags.
 */
package app.binding;

import com.welrilio.filemgr.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;

import androidx.databinding.ViewDataBinding;

public final class MediaFileListBindingImpl extends MediaFileListBinding 
{


    /**
     * The -1 is assigned once super(root) returns. The constructor body then overwrites it with 1
     * before calling requestRebind().
     */
    public long dirtyFlags = -1L;


    public static final SparseIntArray idIndexMap = new SparseIntArray();

    static {
        // Indices 1 to 3 match the bindings[1] to bindings[3] casts below, and a view of another
        // type in any of those slots throws ClassCastException.
        idIndexMap.put(R.id.bar_container, 1);
        idIndexMap.put(R.id.fragments_container, 2);
        idIndexMap.put(R.id.list_frame, 3);
    }


    public MediaFileListBindingImpl(View root) 
    {
        // Four slots are used: slot 0 for the root and slots 1 to 3 for the mapped IDs.
        this(root, ViewDataBinding.mapBindings(root, 4, idIndexMap));
    }

    // Takes the views that were looked up once in the public constructor
    private MediaFileListBindingImpl(View root, Object[] bindings) 
    {
        super(root);

        // Only their types are checked; this binding keeps no fields for them
        FrameLayout container = (FrameLayout) bindings[1];
        FragmentContainerView fragmentContainer = (FragmentContainerView) bindings[2];
        FrameLayout frame = (FrameLayout) bindings[3];

        ((FrameLayout) bindings[0]).setTag(null);

        // Lets the data binding library get this binding back from the root view.
        setRootTag(root);

        synchronized(this) {
            dirtyFlags= 0x1L;
        }
        // hasPendingBindings stays true from here until executeBindings runs and zeroes
        // dirtyFlags.
        requestRebind();
    }



    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (dirtyFlags != 0L) { return true; }
        }
        return false;
    }

}
