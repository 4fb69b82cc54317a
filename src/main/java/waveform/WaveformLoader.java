/*
 * A static-only helper with a private constructor. applySamples hands the samples to the waveform
 * bar, makes it visible, then hides the plain seek bars, so the player shows one kind of seek bar.
 */
package waveform;

import android.view.View;

import app.audio.AudioPlayerView;
import app.audio.util.PlayerUiBinder;

/** Puts a track's waveform on the player's waveform seek bar. */
public final class WaveformLoader {
    private WaveformLoader() {
    }

    /** Shows samples on the waveform seek bar, which takes the place of the plain seek bars. */
    public static void applySamples(AudioPlayerView view, int[] samples) {
        view.getWaveformSeekBar().setSampleFrom(samples);
        view.getWaveformSeekBar().setVisibility(View.VISIBLE);
        PlayerUiBinder.hidePlainSeekBars(view);
    }
}
