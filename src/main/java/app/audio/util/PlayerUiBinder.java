/*
 * Static helpers the player screens use to switch between the waveform bar and the plain seek
 * bars. updateSeekBars fills and shows the slider and circular bar from a track's info, and
 * hidePlainSeekBars hides them again. Each view is null-checked, since a player layout may lack
 * it.
 */
package app.audio.util;

import android.view.Window;

import androidx.core.view.WindowCompat;

/** Window and view helpers of the player screens. */
public final class PlayerUiBinder {

    /**
     * Passes straight to WindowCompat; false lets the content draw behind the status and
     * navigation bars.
     */
    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows);
    }

    /**
     * Falls back to the plain seek bars (the slider, and the circular one where the player has
     * it), set to the track's duration and position; hideWaveform also hides the waveform bar.
     */
    public static void updateSeekBars(app.audio.AudioPlayerView view, app.audio.AudioPlaybackInfo item, boolean hideWaveform) {
        if (hideWaveform && view.getWaveformSeekBar() != null) {
            view.getWaveformSeekBar().setVisibility(android.view.View.GONE);
        }
        // Duration is at least 1, so valueFrom 0 stays below valueTo as Slider requires; a track
        // with duration 0 gets a range of 0 to 1.
        float duration = Math.max(1f, item.duration);
        // Position is clamped into 0..duration because Slider rejects a value outside its range;
        // for example, position 5000 with duration 3000 becomes 3000, and -20 becomes 0.
        float position = Math.min(Math.max(0f, item.currentPosition), duration);
        com.google.android.material.slider.Slider slider = view.getSlider();
        if (slider != null) {
            slider.setValueFrom(0f);
            // valueTo is set before value, so the clamped position is already inside the range
            // when it is applied.
            slider.setValueTo(duration);
            slider.setValue(position);
            slider.setVisibility(android.view.View.VISIBLE);
        }
        me.tankery.lib.circularseekbar.CircularSeekBar circularSeekBar = view.getCircularSeekBar();
        if (circularSeekBar != null) {
            circularSeekBar.setMax(duration);
            circularSeekBar.setProgress(position);
            circularSeekBar.setVisibility(android.view.View.VISIBLE);
        }
    }

    /** Hides the plain seek bars while the waveform bar shows the progress. */
    public static void hidePlainSeekBars(app.audio.AudioPlayerView view) {
        if (view.getSlider() != null) {
            view.getSlider().setVisibility(android.view.View.GONE);
        }
        if (view.getCircularSeekBar() != null) {
            view.getCircularSeekBar().setVisibility(android.view.View.GONE);
        }
    }
}
