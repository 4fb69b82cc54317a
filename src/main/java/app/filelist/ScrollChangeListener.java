/*
 * Switches the files header between two looks as the page scrolls. Past 220 dp, the header frame
 * hides and the title bar turns solid blue; otherwise the header shows over a transparent title
 * bar.
 */
package app.filelist;

import android.graphics.Color;
import android.view.View;

import app.binding.FragmentFilesBinding;
import app.filemgr.media.DisplayUtils;
import com.welrilio.filemgr.pages.ui.files.FilesFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollChangeListener implements View.OnScrollChangeListener {

    public final FilesFragment fragment;

    public ScrollChangeListener(FilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        float scroll = scrollY;
        float threshold = DisplayUtils.dp(220);
        // The comparison is strict, so a scrollY equal to the threshold keeps the header visible.
        if (scroll > threshold) {
            FragmentFilesBinding binding = this.fragment.binding;
            // Runs on every scroll event, and checkNotNull throws if the fragment's binding has
            // been cleared.
            Intrinsics.checkNotNull(binding);
            binding.headerFrame.setVisibility(View.INVISIBLE);
            binding = this.fragment.binding;
            Intrinsics.checkNotNull(binding);
            binding.titleBar.setBackgroundColor(Color.parseColor("#2778FE"));
        } else {
            FragmentFilesBinding binding = this.fragment.binding;
            Intrinsics.checkNotNull(binding);
            binding.headerFrame.setVisibility(View.VISIBLE);
            binding = this.fragment.binding;
            Intrinsics.checkNotNull(binding);
            binding.titleBar.setBackgroundColor(Color.TRANSPARENT);
        }

    }
}
