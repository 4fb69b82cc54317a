// Stand-in for androidx.databinding's runtime (databinding-runtime), which no registry serves:
// only the members that the app's mapper implements.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    /**
     * The library's also takes a DataBindingComponent first.
     */
    public abstract ViewDataBinding getDataBinder(View view, int layoutId);

    public abstract int getLayoutId(String tag);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
