/*
 * Concrete main-screen binding built from views the caller has already found. It never calls
 * requestRebind, so dirtyFlags stays 0 until something sets it, and executeBindings only zeroes it
 * again.
 */
package app.binding;

import com.welrilio.filemgr.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class MainActivityBindingImpl extends MainActivityBinding 
{


    /**
     * There is no initializer, so this starts at 0 and hasPendingBindings() returns false until something sets a
     * bit.
     */
    public long dirtyFlags;


    public static final SparseIntArray idIndexMap = new SparseIntArray();

    static {
        idIndexMap.put(R.id.home_container, 1);
        idIndexMap.put(R.id.options_overlay, 2);
    }


    public MainActivityBindingImpl(View root, ConstraintLayout container, View contentView) 
    {
        // Views are passed in directly, and this constructor never consults idIndexMap.
        super(root, container, contentView);
    }



    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Locked like the write in executeBindings, so this read sees the latest value.
        synchronized(this) {
            if (dirtyFlags != 0L) { return true; }
        }
        return false;
    }

}
