// Stand-in for me.tankery.lib.circularseekbar.CircularSeekBar (circularSeekBar, not served).
package me.tankery.lib.circularseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CircularSeekBar extends View {

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
