// Stand-in for androidx.databinding's runtime (databinding-runtime), which no registry serves.
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    /**
     * Sets the layout as the activity's content and binds it through the app's mapper, the class
     * that the data-binding compiler puts at {@code <package>.DataBinderMapperImpl}.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        View root = content.getChildAt(0);
        try {
            DataBinderMapper mapper = (DataBinderMapper) Class
                    .forName(activity.getPackageName() + ".DataBinderMapperImpl")
                    .getDeclaredConstructor().newInstance();
            return (T) mapper.getDataBinder(root, layoutId);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no data-binding mapper for " + activity.getPackageName(), e);
        }
    }
}
