/*
 * Concrete binding of the action bar. The public constructor has mapBindings gather the root and
 * the five IDs from idIndexMap into a six-slot array. The private one casts each slot and passes
 * them to FileListActionBarBinding, then tags the root, marks one dirty bit and requests a rebind.
 * Nothing is bound to data, so executing bindings only zeroes dirtyFlags.
 */
package app.binding;

import com.welrilio.filemgr.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.databinding.ViewDataBinding;

public final class FileListActionBarBindingImpl extends FileListActionBarBinding 
{


    /**
     * Starts nonzero, so the binding reads as pending even before the constructor body sets it to
     * 1.
     */
    public long dirtyFlags = -1L;


    /**
     * Maps each view ID to its slot in the looked-up array. Slot 0 holds the root, so six slots
     * cover indices 1 to 5.
     */
    public static final SparseIntArray idIndexMap = new SparseIntArray();

    static {
        idIndexMap.put(R.id.iv_end, 1);
        idIndexMap.put(R.id.tv_title, 2);
        idIndexMap.put(R.id.iv_start, 3);
        idIndexMap.put(R.id.iv_close, 4);
        idIndexMap.put(R.id.iv_center, 5);
    }


    public FileListActionBarBindingImpl(View root) 
    {
        // 6 is one more than the largest index in idIndexMap, 5, so every mapped view has a place
        // in the array.
        this(root, ViewDataBinding.mapBindings(root, 6, idIndexMap));
    }

    // Takes the views that were looked up once in the public constructor
    private FileListActionBarBindingImpl(View root, Object[] bindings) 
    {
        // Slot indices must match idIndexMap: the ID mapped to 3 becomes startImage, and the one
        // mapped to 1 becomes endImage.
        super(root, 
            (((ImageView) bindings[3])),
            (((ImageView) bindings[1])),
            (((ImageView) bindings[5])),
            ((ImageView) bindings[4]),
            (((AppCompatTextView) bindings[2])));
        ((RelativeLayout) bindings[0]).setTag(null);

        setRootTag(root);

        // The write is locked because a plain long write is not guaranteed atomic or visible to
        // other threads.
        synchronized(this) {
            dirtyFlags= 0x1L;
        }
        // From here, hasPendingBindings returns true until the scheduled executeBindings zeroes
        // the flags.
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
            // UNSET is 0, so this test agrees with the 0L written by executeBindings().
            if (dirtyFlags != UNSET) { return true; }
        }
        return false;
    }

}
