// Stand-in for androidx.databinding's runtime (databinding-runtime), which no registry serves.
package androidx.databinding;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    /** Inflates the layout and binds it through the app's mapper. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) {
            root = parent.getChildAt(parent.getChildCount() - 1);
        }
        return (T) mapper(inflater.getContext()).getDataBinder(root, layoutId);
    }

    /** Sets the layout as the activity's content and binds it through the app's mapper. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        View root = content.getChildAt(0);
        return (T) mapper(activity).getDataBinder(root, layoutId);
    }

    /** The app's mapper, the class that the data-binding compiler puts at {@code <package>.DataBinderMapperImpl}. */
    private static DataBinderMapper mapper(Context context) {
        try {
            // Unlike the library, which keeps one mapper merged with its collectDependencies, this
            // builds a new mapper by reflection each call and never consults dependencies.
            return (DataBinderMapper) Class.forName(context.getPackageName() + ".DataBinderMapperImpl")
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no data-binding mapper for " + context.getPackageName(), e);
        }
    }
}
