// Stand-in for com.masoudss.lib.SeekBarOnProgressChanged (waveformSeekBar, JitPack only, not served).
package com.masoudss.lib;

public interface SeekBarOnProgressChanged {
    void onProgressChanged(WaveformSeekBar waveformSeekBar, float progress, boolean fromUser);
}
