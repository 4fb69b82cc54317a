// Stand-in for com.masoudss.lib.WaveformSeekBar (waveformSeekBar, JitPack only, not served).
package com.masoudss.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WaveformSeekBar extends View {

    public WaveformSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
