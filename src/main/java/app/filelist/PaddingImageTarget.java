package app.filelist;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import K1.e_2;
import L1.f_2;
import f4.j_2;
import u1.t_2;
import ui.AppUtils;

/**
 * Load listener that, when usePadding is set, shows a centred placeholder icon on failure and
 * removes it on success.
 */
public final class PaddingImageTarget implements e_2 {
    public final boolean usePadding;
    public final int width;
    public final int height;
    public final ImageView imageView;

    public PaddingImageTarget(boolean z, int i, int i2, ImageView imageView) {
        this.usePadding = z;
        this.width = i;
        this.height = i2;
        this.imageView = imageView;
    }

    @Override
    public final void a(Object obj, Object obj2, f_2 target, int i) {
        Drawable drawable = (Drawable) obj;
        j_2.f(obj2, "model");
        j_2.f(target, "target");
        com.umeng.commonsdk.a_2.o(i, "dataSource");
        // Clears padding and background left by an earlier failure so the loaded image fills the
        // view.
        if (this.usePadding) {
            View imageView = this.imageView;
            imageView.setPadding(0, 0, 0, 0);
            imageView.setBackground(null);
        }
    }

    @Override
    public final void b(t_2 error, f_2 target) {
        j_2.f(target, "target");
        if (this.usePadding) {
            int f = (int) AppUtils.dpToPx(40);
            // Centres a 40dp icon. For example, a 200px-wide view with 40dp = 120px gives (200 -
            // 120) / 2 = 40px padding on each side.
            int i = (this.width - f) / 2;
            int i2 = (this.height - f) / 2;
            View imageView = this.imageView;
            imageView.setPadding(i, i2, i, i2);
            imageView.setBackgroundResource(2131231299);
        }
    }
}
