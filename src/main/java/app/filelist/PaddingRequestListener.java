/*
 * A Glide listener that, for thumbnails drawn with padding, turns the image view into a centred
 * error icon on a background when a load fails, and undoes that when a later load succeeds. Both
 * callbacks return false, so Glide still sets the resource or error drawable itself. The listener
 * changes only the view's padding and background. That state stays on the view between loads,
 * which is why success must reset it.
 */
package app.filelist;

import com.welrilio.filemgr.R;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import kotlin.jvm.internal.Intrinsics;
import app.filemgr.media.DisplayUtils;

/**
 * Load listener that, when usePadding is set, shows a centred placeholder icon on failure and
 * removes it on success.
 */
public final class PaddingRequestListener implements RequestListener<Drawable> {
    public final boolean usePadding;
    /**
     * The view's size in pixels, used only to centre the icon. A side smaller than the icon gives
     * negative padding on that axis.
     */
    public final int width;
    public final int height;
    public final ImageView imageView;

    public PaddingRequestListener(boolean usePadding, int width, int height, ImageView imageView) {
        this.usePadding = usePadding;
        this.width = width;
        this.height = height;
        this.imageView = imageView;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // A null model, target or dataSource throws before the view is touched; resource may be
        // null.
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(target, "target");
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        // Clears padding and background left by an earlier failure so the loaded image fills the
        // view.
        if (this.usePadding) {
            View imageView = this.imageView;
            imageView.setPadding(0, 0, 0, 0);
            imageView.setBackground(null);
        }
        // false lets Glide put the image into the view.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException error, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Only target is checked, so error and model may be null here.
        Intrinsics.checkNotNullParameter(target, "target");
        if (this.usePadding) {
            int iconSize = (int) DisplayUtils.dp(40);
            // Centres a 40dp icon. For example, a 200px-wide view with 40dp = 120px gives (200 -
            // 120) / 2 = 40px padding on each side.
            int horizontalPadding = (this.width - iconSize) / 2;
            // Integer division drops an odd leftover pixel: a 121px side with a 120px icon gives 0
            // on each side.
            int verticalPadding = (this.height - iconSize) / 2;
            View imageView = this.imageView;
            imageView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            imageView.setBackgroundResource(R.drawable.thumbnail_error_background);
        }
        // false lets Glide show the error drawable.
        return false;
    }
}
